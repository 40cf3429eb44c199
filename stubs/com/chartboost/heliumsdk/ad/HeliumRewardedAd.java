// Stand-in for Chartboost Helium's HeliumRewardedAd (not served): a load is ready at once; showing uses it
// up.
package com.chartboost.heliumsdk.ad;

public class HeliumRewardedAd {
    private boolean loaded;

    public HeliumRewardedAd(String placementName, HeliumRewardedAdListener listener) {
    }

    public void load() {
        loaded = true;
    }

    public boolean readyToShow() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
