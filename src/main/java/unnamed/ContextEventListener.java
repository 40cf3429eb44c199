/*
 * Callback taking a Context and an integer resource value.
 */
package unnamed;

import android.content.Context;

public interface ContextEventListener {
    void onEvent(Context ctx, int res);
}
