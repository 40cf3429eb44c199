// Stand-in for AppLovin's AppLovinInterstitialAd (applovin-sdk, not served): showing reports displayed,
// then hidden, on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;

            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            // The click and playback listeners are dropped here, so only the display listener
            // hears of a show, and nothing is drawn.
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
            }

            public void showAndRender(final AppLovinAd ad) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (displayListener != null) {
                            displayListener.adDisplayed(ad);
                            displayListener.adHidden(ad);
                        }
                    }
                });
            }
        };
    }
}
