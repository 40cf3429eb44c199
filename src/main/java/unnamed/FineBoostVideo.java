/*
 * Plays rewarded video through FineSdk, which holds the ad itself. Readiness is asked of the SDK,
 * and loadAd initializes the SDK on first use before requesting a video.
 */
package unnamed;

import com.fineboost.ads.FineSdk;

/**
 * Rewarded video of the maker's own ad network.
 */
public class FineBoostVideo extends BaseVideoAd {
    @Override
    public String getProvider() {
        return "fineboost";
    }

    @Override
    public boolean isReady() {
        return FineSdk.getInstance().hasRewardedVideo();
    }

    @Override
    public void loadAd() {
        if (!FineboostInitializer.initialized) {
            FineboostInitializer.init();
        }
        adSettings.onAdStartLoad(adInfo);
        FineSdk.getInstance().loadRewardedVideo();
    }

    @Override
    public void show(String page) {
        super.show(page);
        FineSdk.getInstance().showRewardedVideo();
    }
}
