// Stand-in for AdMob's RewardedInterstitialAd (play-services-ads, not served): a load succeeds on the
// main looper.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedInterstitialAdLoaded(new RewardedInterstitialAd());
            }
        });
    }

    /**
     * Ignores the callback; with no show here, nothing ever reports to it.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }
}
