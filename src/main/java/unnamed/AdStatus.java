package unnamed;

/**
 * Whether the self-promotion exit page is on screen.
 */
public class AdStatus {
    public static final AdStatus instance = new AdStatus();
    public boolean enabled;

    public static AdStatus getInstance() {
        return instance;
    }
}
