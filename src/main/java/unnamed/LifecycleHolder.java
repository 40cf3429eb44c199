/*
 * Acts as its own LifecycleOwner with a LifecycleRegistry created lazily by ensureRegistry or
 * getLifecycle. handleLifecycleEvent forwards to that registry and needs one of those calls first,
 * since registry starts null.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleHolder implements LifecycleOwner {

    public LifecycleRegistry registry = null;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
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
