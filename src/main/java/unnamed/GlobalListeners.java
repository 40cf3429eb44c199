package unnamed;

/**
 * Listeners the app sets once: contextEventListener receives the coins of finished offer tasks
 * when no callback is passed.
 */
public class GlobalListeners {
    public static ContextEventListener contextEventListener;
}
