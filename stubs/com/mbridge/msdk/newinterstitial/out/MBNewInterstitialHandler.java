// Stand-in for Mintegral's MBNewInterstitialHandler (mbridge SDK, not served): a load is ready at once;
// showing uses it up.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBNewInterstitialHandler {
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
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
