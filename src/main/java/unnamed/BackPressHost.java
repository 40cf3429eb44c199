package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A LifecycleBase that also exposes its dispatcher for registering back-press callbacks.
 */
public interface BackPressHost extends LifecycleBase {
    OnBackPressedDispatcher getBackPressedDispatcher();
}
