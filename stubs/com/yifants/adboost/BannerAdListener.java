// Stand-in for the ad SDK's banner listener of BannerAdView (not served).
package com.yifants.adboost;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdFailed(String errMsg);

    void onAdClicked();
}
