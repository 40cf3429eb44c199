package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Lifecycle owner that also exposes a SavedStateRegistry.
 */
public interface SavedStateOwner extends LifecycleBase {

    SavedStateRegistry getSavedStateRegistry();
}
