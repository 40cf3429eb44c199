/*
 * Drives a Chartboost interstitial: loadAd resolves the location and either reports an ad the SDK
 * already holds or asks it to cache one, and show does the base bookkeeping before displaying it.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

/**
 * Chartboost interstitial; the location is the part of adId after "_".
 */
public class ChartboostInterstitial extends AdControllerBase {
    public String location;

    @Override
    public String getProvider() {
        return "chartboost";
    }

    @Override
    public boolean isReady() {
        // location stays null until the first loadAd, so isReady is false before that.
        return location != null && Chartboost.hasInterstitial(location);
    }

    @Override
    public void loadAd() {
        location = IronSourceHelper.parseInstanceId(adInfo.adId);
        adSettings.onAdStartLoad(adInfo);
        // With a cached ad, loading ends and success is reported at once; otherwise this method
        // only starts caching.
        if (Chartboost.hasInterstitial(location)) {
            loading = false;
            adSettings.onAdLoadSucceeded(adInfo);
        } else {
            Chartboost.cacheInterstitial(location);
        }
    }

    @Override
    public void show(String page) {
        super.show(page);
        Chartboost.showInterstitial(location);
    }
}
