package unnamed;

/**
 * The registry is created lazily. Call getLifecycle or ensureRegistry before handleLifecycleEvent,
 * which uses it directly.
 */
public class LifecycleHolder implements LifecycleBase {

    public LifecycleRegistry registry = null;

    public void handleLifecycleEvent(Lifecycle.LifecycleEvent event) {
        registry.handleEvent(event);
    }

    public void ensureRegistry() {
        if(registry == null) {
            registry = new LifecycleRegistry(this);
        }
    }

    public boolean hasRegistry() {
        return registry != null;
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureRegistry();
        return registry;
    }
}
