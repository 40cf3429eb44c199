// Stand-in for AdMob's RewardedAd (play-services-ads, not served): a load succeeds at once; showing
// reports shown, the reward, then dismissed; all on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows no ad: shown, an empty reward and dismissed fire in one main-looper task, where AdMob
     * rewards only after the user watches.
     */
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                rewardListener.onUserEarnedReward(new RewardItem() {
                });
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
