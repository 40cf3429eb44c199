package unnamed;

public interface AdLoadable extends StateObserver {
    /**
     * Starts a load tied to the given lifecycle base and lifecycle event.
     */
    void load(LifecycleBase base, Lifecycle.LifecycleEvent lifecycleEvent);
}
