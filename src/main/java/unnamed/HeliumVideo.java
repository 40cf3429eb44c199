/*
 * Wraps a Helium rewarded video. Until HeliumInitializer has marked the SDK initialized, loadAd
 * reports an error instead of loading. Otherwise it builds a new ad for the stripped placement and
 * loads it, and readiness comes from the SDK's readyToShow.
 */
package unnamed;

import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;

/**
 * Helium rewarded video; the placement is adId without its app prefix.
 */
public class HeliumVideo extends BaseVideoAd {
    public HeliumRewardedAd rewardedAd;

    public HeliumRewardedAdListener adListener = new HeliumRewardedAdListener() {
    };

    @Override
    public String getProvider() {
        return "helium";
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.readyToShow();
    }

    @Override
    public void loadAd() {
        if (!HeliumInitializer.initialized) {
            // loading is cleared here because no SDK callback will come for a load that never
            // started.
            loading = false;
            adSettings.onAdError(adInfo, "HeliumSDK initialization is in progress.", null);
            return;
        }
        rewardedAd = new HeliumRewardedAd(HeliumInitializer.stripAppPrefix(adInfo.adId), adListener);
        adSettings.onAdStartLoad(adInfo);
        rewardedAd.load();
    }

    @Override
    public void show(String page) {
        super.show(page);
        rewardedAd.show();
    }
}
