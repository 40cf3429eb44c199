// Stand-in for the ad SDK's own ad network (not served): an interstitial or rewarded video
// loads at once; showing uses it up.
package com.fineboost.ads;

import android.content.Context;

public class FineSdk {
    private static final FineSdk instance = new FineSdk();
    private boolean hasAd;
    private boolean hasRewardedVideo;

    public static FineSdk getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
    }

    public synchronized void loadAd(AdLoadListener listener) {
        hasAd = true;
    }

    public synchronized boolean hasAd() {
        return hasAd;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }

    public synchronized void showInterstitial() {
        hasAd = false;
    }

    public synchronized void loadRewardedVideo() {
        hasRewardedVideo = true;
    }

    public synchronized boolean hasRewardedVideo() {
        return hasRewardedVideo;
    }

    public synchronized void showRewardedVideo() {
        hasRewardedVideo = false;
    }
}
