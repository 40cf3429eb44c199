/*
 * Lifecycle owner that also supplies a dispatcher for back-press callbacks.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public interface BackPressHost extends LifecycleOwner {
    OnBackPressedDispatcher getBackPressedDispatcher();
}
