// Stand-in for InMobi's InMobiInterstitial (inmobi-ads, not served): no ad service; load and show are
// accepted.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
    }

    public void load() {
    }

    public void show() {
    }
}
