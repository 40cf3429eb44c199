// Stand-in for Chartboost Helium's HeliumInterstitialAd (not served): a load is ready at once; showing
// uses it up.
package com.chartboost.heliumsdk.ad;

public class HeliumInterstitialAd {
    private boolean loaded;

    public HeliumInterstitialAd(String placementName, HeliumInterstitialAdListener listener) {
    }

    public void load() {
        loaded = true;
    }

    public boolean readyToShow() {
        return loaded;
    }

    public void clearLoaded() {
        loaded = false;
    }

    public void show() {
        loaded = false;
    }
}
