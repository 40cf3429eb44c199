/*
 * Wraps a Chartboost standard banner as an app banner: loadAd builds the SDK view and starts
 * caching it, isReady reports whether it is cached, and getView shows it and returns it as the
 * view to place.
 */
package unnamed;

import android.view.View;

/**
 * Chartboost standard banner; the location is the part of adId after "_".
 */
public class ChartboostBanner extends BaseAdBanner {
    public com.chartboost.sdk.ChartboostBanner banner;

    @Override
    public String getProvider() {
        return "chartboost";
    }

    @Override
    public boolean isReady() {
        return banner != null && banner.isCached();
    }

    @Override
    public void loadAd() {
        // The SDK view is built on the application context with the location from parseInstanceId
        // and no listener.
        banner = new com.chartboost.sdk.ChartboostBanner(AppInitializer.application, IronSourceHelper.parseInstanceId(adInfo.adId),
                com.chartboost.sdk.ChartboostBanner.BannerSize.STANDARD, null);
        adSettings.onAdStartLoad(adInfo);
        banner.cache();
    }

    @Override
    public View getView() {
        // getView needs a prior loadAd, since banner is null until then.
        banner.show();
        return banner;
    }
}
