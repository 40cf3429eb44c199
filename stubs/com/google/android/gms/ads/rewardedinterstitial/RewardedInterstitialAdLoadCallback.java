// Stand-in for AdMob's RewardedInterstitialAdLoadCallback (play-services-ads, not served).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onRewardedInterstitialAdLoaded(RewardedInterstitialAd ad) {
    }

    public void onRewardedInterstitialAdFailedToLoad(LoadAdError error) {
    }
}
