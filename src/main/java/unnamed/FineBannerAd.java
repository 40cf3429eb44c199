/*
 * Singleton wrapper around a BannerAdView for the self-promotion provider. loadAd creates the view
 * and its listener once, sets the size from config, starts loading and reports the start; the
 * listener callbacks update ready and loading and forward to adSettings. getView clears ready,
 * shows the view and returns it only when the ad weights allow this provider's banner.
 */
package unnamed;

import android.view.View;

import com.yifants.adboost.BannerAdListener;
import com.yifants.adboost.BannerAdView;

/**
 * banner广告展示对象封装类
 */

public class FineBannerAd extends BaseAdBanner {
    public BannerAdView bannerView;

    public FineBannerAd() {
        // The provider name is used as both the provider and the ad id.
        adInfo = new AdData2(getProvider(), "banner");
        adInfo.adId = getProvider();
    }

    public static FineBannerAd instance = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static FineBannerAd getInstance() {
        if (instance == null) {
            instance = new FineBannerAd();
        }
        return instance;
    }

    @Override
    public String getProvider() {
        return "fineadboost";
    }

    /**
     * 广告是否加载完成，直接可以展示
     *
     * @return true：广告加载完成，false：广告加载中
     */
    @Override
    public boolean isReady() {
        // Needs the loaded callback and the view's own isReady() check.
        return ready && bannerView != null && bannerView.isReady();
    }

    @Override
    public void loadAd() {
        // The view and its listener are created once; later loads reuse them.
        if (bannerView == null) {
            adSettings.onAdInit(adInfo);
            bannerView = new BannerAdView(AppInitializer.application);
            bannerView.setAdListener(createAdListener());
        }
        // Read on every load: style 0 gives BANNER, any other value gives ADAPTIVE.
        if (AdConfigService.bannerStyle == 0) {
            bannerView.setAdSize(AdSize2.BANNER);
        } else {
            bannerView.setAdSize(AdSize2.ADAPTIVE);
        }
        // Stays true until a load callback clears it.
        loading = true;
        bannerView.loadAd();
        adSettings.onAdStartLoad(adInfo);
    }

    @Override
    public View getView() {
        // ready is cleared even when null is returned, so each getView consumes the loaded state.
        ready = false;
        if (bannerView != null)
            bannerView.show();
        // The view is returned only if the ad weights allow the self-promotion banner.
        if (AdConfigService.getInstance().canShowSelfAd("banner", getProvider())) {
            return bannerView;
        }
        return null;
    }

    /**
     * Each callback keeps ready and loading in step with the load result before reporting it.
     */
    public final BannerAdListener createAdListener() {
        return new BannerAdListener() {
            @Override
            public void onAdClicked() {
                adSettings.onAdClicked(adInfo);
            }

            @Override
            public void onAdFailed(String errMsg) {
                // A failure clears both flags, so isReady is false and a new load can start.
                ready = false;
                loading = false;
                adSettings.onAdError(adInfo, errMsg, null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adSettings.onAdLoadSucceeded(adInfo);
            }
        };
    }
}
