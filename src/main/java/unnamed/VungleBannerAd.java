/*
 * Loads a Vungle banner for the placement mapped from adInfo.adId and exposes it through getView.
 * loadAd checks adInfo and Vungle initialization, builds an AdConfig whose size comes from
 * AdConfigService.bannerStyle, and starts Banners.loadBanner with loadCallback. When a load
 * succeeds and the ad can play, loadCallback destroys any earlier banner and creates a new one
 * wired to playCallback. playCallback reports clicks and, on end or error, destroys the banner and
 * clears ready. The adConfig and placementId fields are shared by loadAd and both callbacks.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.fineboost.utils.DLog;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public class VungleBannerAd extends BaseAdBanner {

    /**
     * Set by loadAd from adInfo.adId; when it is empty, loadAd reports an error instead of
     * loading.
     */
    private String placementId = "";
    /**
     * Null before the first playable load and after any end or error, so getView may return null.
     */
    private VungleBanner banner;
    /**
     * Replaced on each load that reaches Banners.loadBanner; both the playability check and
     * getBanner read its size, so the banner matches the requested size.
     */
    private AdConfig adConfig;

    @Override
    public boolean isReady() {
        return ready;
    }

    private LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            DLog.d("VungleBanner onAdLoad_placementId: " + placementId);
            // The check uses the callback's placementId argument, while getBanner below reads the
            // field set in loadAd.
            boolean canPlayAd = Banners.canPlayAd(placementId, adConfig.getAdSize());

            DLog.d("VungleBanner onAdLoad_Banners.canPlayAd is : " + canPlayAd);

            if (canPlayAd) {

                loading = false;
                ready = true;

                // Destroying the previous banner first means this provider holds at most one
                // VungleBanner.
                if (banner != null) {
                    banner.destroyAd();
                    banner = null;
                }
                banner = Banners.getBanner(VungleBannerAd.this.placementId, adConfig.getAdSize(), playCallback);


                adSettings.onAdLoadSucceeded(adInfo);
            } else {
                // A load that cannot play at the requested size is reported as no fill through
                // onAdNoFound, not as an error.
                loading = false;
                ready = false;
                adSettings.onAdNoFound(adInfo);
            }

        }

        @Override
        public void onError(String placementId, VungleException exception) {
            loading = false;
            ready = false;

            adSettings.onAdError(adInfo, exception.getLocalizedMessage(), null);
            DLog.d("VungleBanner LoadAdCallback_onError_placementId: " + placementId + " exception: " + exception.getLocalizedMessage());

            //销毁banner
            if (null != banner) {
                banner.destroyAd();
                banner = null;
            }
        }
    };

    private PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            DLog.d("VungleBanner onAdStart_placementId: " + placementId);
        }

        // This three-argument end only logs; the clean-up happens in the one-argument onAdEnd
        // below.
        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            DLog.d("VungleBanner_onAdEnd: " + completed);
        }

        @Override
        public void onAdEnd(String placementId) {
            // Once the ad ends the provider is not ready, and getView returns null until a later
            // load succeeds.
            loading = false;
            ready = false;

            //销毁banner
            if (null != banner) {
                banner.destroyAd();
                banner = null;
            }
            DLog.d("VungleBanner_onAdEnd");
        }

        @Override
        public void onAdClick(String placementId) {
            adSettings.onAdClicked(adInfo);
            DLog.d("VungleBanner_onAdClick");
        }

        @Override
        public void onAdRewarded(String placementId) {
            DLog.d("VungleBanner_onAdRewarded");
        }

        @Override
        public void onAdLeftApplication(String placementId) {
            DLog.d("VungleBanner_onAdLeftApplication");
        }

        @Override
        public void onError(String placementId, VungleException exception) {
            loading = false;
            ready = false;
            adSettings.onAdError(adInfo, exception.getLocalizedMessage(), null);
            DLog.d("VungleBanner LoadAdCallback_onError_placementId: " + placementId + " exception: " + exception.getLocalizedMessage());

            //销毁banner
            if (null != banner) {
                banner.destroyAd();
                banner = null;
            }
        }

        @Override
        public void onAdViewed(String placementId) {
            DLog.d("VungleBanneronAdViewed");
        }
    };

    @Override
    public void loadAd() {

        // Without adInfo there is no ad id to map, so the method returns before reporting
        // anything.
        if (this.adInfo == null) {
            loading = false;
            return;
        }

        try {
            if (!VungleInitializer.initialized) {
                if (DLog.isDebug())
                    DLog.d("VungleBanner", "load ad", "vungle", "banner", null, " vungle is initializing, ad loading return !");
                // When Vungle is not yet initialized, loading is cleared and nothing is reported
                // to adSettings.
                this.loading = false;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            DLog.e("VungleBanner_Initialized error : " + e);
        }
        //开始连接广告

        placementId = VungleInitializer.getPlacementId(this.adInfo.adId);
        if (DLog.isDebug()) DLog.d("VungleBanner_loadAd_placementId: " + placementId);

        try {

            if (!TextUtils.isEmpty(placementId)) {
                loading = true;
                adSettings.onAdStartLoad(adInfo);

                adConfig = new AdConfig();
                // A bannerStyle of 0 selects the standard BANNER size; any other value selects
                // BANNER_LEADERBOARD.
                if (AdConfigService.bannerStyle == 0) {
                    adConfig.setAdSize(AdConfig.AdSize.BANNER);
                } else {
                    adConfig.setAdSize(AdConfig.AdSize.BANNER_LEADERBOARD);
                }
                Banners.loadBanner(placementId, adConfig.getAdSize(), loadCallback);
            } else {
                // An empty placement id is reported through onAdError without contacting Vungle.
                loading = false;
                adSettings.onAdError(adInfo, "VungleBanner_AdStartLoad error, placementId is null", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            //广告开始加载失败.
            DLog.e("VungleBanner_loadAd error : " + e);
        }
    }

    @Override
    public View getView() {
        return banner;
    }

    @Override
    public String getProvider() {
        return "vungle";
    }
}
