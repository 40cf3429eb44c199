// Stand-in for the ad SDK's listener of its own InterstitialAd (not served).
package com.yifants.adboost;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(String errMsg);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
