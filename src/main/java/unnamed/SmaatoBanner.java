/*
 * Loads a Smaato 320x50 banner into a fresh BannerView and tracks readiness from the view's
 * events. Loading sets ready, while a failure or expiry clears it. Taking the view with getView
 * also clears it, so each loaded banner is handed out once. Only load start, success, error and
 * clicks reach adSettings.
 */
package unnamed;

import android.view.View;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

/**
 * Smaato 320x50 banner; adId is the ad space id.
 */
public class SmaatoBanner extends BaseAdBanner implements BannerView.EventListener {
    public BannerView bannerView;

    @Override
    public String getProvider() {
        return "smaato";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // Every load builds a new view and replaces the field, so a view taken earlier is no
        // longer referenced here.
        bannerView = new BannerView(AppInitializer.application);
        bannerView.setEventListener(this);
        adSettings.onAdStartLoad(adInfo);
        bannerView.loadAd(adInfo.adId, BannerAdSize.XX_LARGE_320x50);
    }

    @Override
    public View getView() {
        // isReady stays false from here until the next onAdLoaded.
        ready = false;
        return bannerView;
    }

    @Override
    public void onAdLoaded(BannerView view) {
        loading = false;
        ready = true;
        adSettings.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onAdFailedToLoad(BannerView view, BannerError error) {
        loading = false;
        ready = false;
        adSettings.onAdError(adInfo, String.valueOf(error), null);
    }

    /**
     * Impressions are not forwarded to adSettings.
     */
    @Override
    public void onAdImpression(BannerView view) {
    }

    @Override
    public void onAdClicked(BannerView view) {
        adSettings.onAdClicked(adInfo);
    }

    @Override
    public void onAdTTLExpired(BannerView view) {
        ready = false;
    }
}
