// Stand-in for Mintegral's MBRewardVideoHandler (mbridge SDK, not served): a load is ready at once;
// showing uses it up.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
    }
}
