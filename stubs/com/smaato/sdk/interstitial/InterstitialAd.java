// Stand-in for Smaato's InterstitialAd (smaato-sdk, not served): showing reports opened, the impression,
// then closed, on the main looper.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final EventListener eventListener;

    InterstitialAd(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdOpened(InterstitialAd.this);
                eventListener.onAdImpression(InterstitialAd.this);
                eventListener.onAdClosed(InterstitialAd.this);
            }
        });
    }
}
