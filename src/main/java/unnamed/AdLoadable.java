/*
 * Lifecycle observer with a single load method taking the owner and lifecycle event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface AdLoadable extends LifecycleObserver {
    void load(LifecycleOwner base, Lifecycle.Event lifecycleEvent);
}
