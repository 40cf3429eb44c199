/*
 * Keeps one shared self-promotion native ad: a medium-rectangle adboost banner view placed in the
 * container inherited from BaseBannerContainer. The first loadAd creates the view and its listener
 * and later loads reuse the view; listener callbacks set ready and loading and forward events to
 * adSettings. getContainer attaches the view on first use, shows it and clears ready, so each load
 * backs one display.
 */
package unnamed;

import android.view.View;

import com.yifants.adboost.BannerAdListener;
import com.yifants.adboost.BannerAdView;

/**
 * The self-promotion native ad: a medium-rectangle adboost view in the native container.
 */
public class FineNativeAd extends BaseBannerContainer {
    public static FineNativeAd instance;
    public BannerAdView adView;

    public FineNativeAd() {
        adInfo = new AdData2(getProvider(), "native");
        adInfo.adId = getProvider();
    }

    public static FineNativeAd getInstance() {
        if (instance == null) {
            instance = new FineNativeAd();
        }
        return instance;
    }

    @Override
    public String getProvider() {
        return "fineadboost";
    }

    @Override
    public boolean isReady() {
        return ready && adView != null && adView.isReady();
    }

    @Override
    public void loadAd() {
        if (adView == null) {
            adView = new BannerAdView(AppInitializer.application);
            adView.setAdSize(AdSize2.MEDIUM_RECTANGLE);
            adView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    ready = true;
                    loading = false;
                    adSettings.onAdLoadSucceeded(adInfo);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    ready = false;
                    loading = false;
                    adSettings.onAdError(adInfo, errMsg, null);
                }

                @Override
                public void onAdClicked() {
                    adSettings.onAdClicked(adInfo);
                }
            });
        }
        adSettings.onAdStartLoad(adInfo);
        adView.loadAd();
    }

    /**
     * Shows the loaded ad in the container; the ad is used up.
     */
    @Override
    public View getContainer() {
        // The parent check stops the view from being added twice, which Android rejects with an
        // exception for a view that already has a parent.
        if (container != null && adView != null && adView.getParent() == null) {
            container.addView(adView);
        }
        if (adView != null) {
            adView.show();
        }
        // ready is cleared even when adView is null, so the ad reads as not ready afterwards in
        // either case.
        ready = false;
        return container;
    }
}
