// Stand-in for InMobi's InMobiNative (inmobi-ads, not served): no ad service; calls are accepted.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
    }

    public void load() {
    }

    public void reportAdClickAndOpenLandingPage() {
    }
}
