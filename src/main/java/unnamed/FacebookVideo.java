/*
 * Wraps an Audience Network rewarded video: loadAd destroys any earlier ad, builds a new one for
 * the placement and loads it with this object as listener. Load callbacks set the inherited ready
 * and loading flags, and every SDK event is forwarded to adSettings with adInfo. The impression
 * callback counts as the show, and show clears ready so each load is displayed once.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Audience Network rewarded video; adId is the placement id. The reward is reported when the
 * network says the video was watched to the end.
 */
public class FacebookVideo extends BaseVideoAd implements RewardedVideoAdListener {
    public RewardedVideoAd rewardedVideoAd;

    @Override
    public String getProvider() {
        return "facebook";
    }

    @Override
    public boolean isReady() {
        return ready && rewardedVideoAd != null;
    }

    @Override
    public void loadAd() {
        FacebookInitializer.init();
        // The old ad is released before the field is replaced, since nothing else keeps a
        // reference to it.
        if (rewardedVideoAd != null) rewardedVideoAd.destroy();
        rewardedVideoAd = new RewardedVideoAd(AppInitializer.application, adInfo.adId);
        adSettings.onAdStartLoad(adInfo);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void show(String page) {
        super.show(page);
        ready = false;
        rewardedVideoAd.show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loading = false;
        ready = true;
        adSettings.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        loading = false;
        ready = false;
        adSettings.onAdError(adInfo, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        adSettings.onAdShow(adInfo);
    }

    @Override
    public void onAdClicked(Ad ad) {
        adSettings.onAdClicked(adInfo);
    }

    @Override
    public void onRewardedVideoCompleted() {
        // View-end is reported before the reward, and both come only from this completion
        // callback, not from closing.
        adSettings.onAdViewEnd(adInfo);
        adSettings.onRewarded(adInfo);
    }

    @Override
    public void onRewardedVideoClosed() {
        adSettings.onAdClosed(adInfo);
    }
}
