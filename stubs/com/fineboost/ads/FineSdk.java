// Stand-in for the ad SDK's own ad network (not served): its interstitial is the self-promotion one
// (com.yifants.adboost.InterstitialAd, which hands on to the SDK's own classes); a rewarded video loads at
// once and showing uses it up.
package com.fineboost.ads;

import android.content.Context;

import com.yifants.adboost.InterstitialAd;

public class FineSdk {
    private static final FineSdk instance = new FineSdk();
    private InterstitialAd interstitialAd;
    private boolean hasRewardedVideo;

    public static FineSdk getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
        interstitialAd = new InterstitialAd(context);
    }

    public synchronized void loadAd(AdLoadListener listener) {
        interstitialAd.loadAd();
    }

    public synchronized boolean hasAd() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }

    public synchronized void showInterstitial() {
        interstitialAd.show();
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
