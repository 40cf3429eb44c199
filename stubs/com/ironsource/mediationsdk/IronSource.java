// Stand-in for ironSource's IronSource demand-only API (mediationsdk, not served): init and lifecycle
// calls are accepted; an instance loads at once; showing it reports opened, (for a rewarded video) the
// reward, then closed, on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

public class IronSource {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static ISDemandOnlyInterstitialListener interstitialListener;

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
                }
            }
        });
    }

    /**
     * No load is needed first: any instance id, loaded or not, reports opened, rewarded and
     * closed, while the library reports a show failure for an instance that has not loaded.
     */
    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdOpened(instanceId);
                    rewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
                    rewardedVideoListener.onRewardedVideoAdClosed(instanceId);
                }
            }
        });
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    /**
     * As with rewarded video, any instance id is shown without checking that it was loaded.
     */
    public static void showISDemandOnlyInterstitial(final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdOpened(instanceId);
                    interstitialListener.onInterstitialAdClosed(instanceId);
                }
            }
        });
    }
}
