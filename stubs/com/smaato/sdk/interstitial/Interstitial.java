// Stand-in for Smaato's Interstitial (smaato-sdk, not served): every ad space gets an ad at once, on the
// main looper.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    public static void loadAd(String adSpaceId, final EventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdLoaded(new InterstitialAd(eventListener));
            }
        });
    }
}
