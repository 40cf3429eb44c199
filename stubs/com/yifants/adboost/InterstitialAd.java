// Stand-in for the ad SDK's own InterstitialAd (not served): its campaigns come from the maker's servers,
// which are not rebuilt, so a load is ready at once and showing reports shown, then closed, on the main
// looper.
package com.yifants.adboost;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdShow();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
