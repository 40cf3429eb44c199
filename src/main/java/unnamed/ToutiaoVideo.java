/*
 * Rewarded counterpart of ToutiaoInterstitial. RewardVideoListener gets the load result and stores
 * it in rewardVideoAd. show attaches a fresh interaction listener, plays the ad and clears the
 * field, so isReady is false until the next load.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Pangle (toutiao) rewarded video; adId is "appId_codeId". RewardVideoListener receives the load
 * result and keeps the loaded ad here.
 */
public class ToutiaoVideo extends BaseVideoAd {
    public TTRewardVideoAd rewardVideoAd;

    @Override
    public String getProvider() {
        return "toutiao";
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    @Override
    public void loadAd() {
        adSettings.onAdStartLoad(adInfo);
        TTAdSdk.getAdManager().createAdNative(AppInitializer.application).loadRewardVideoAd(
                new AdSlot.Builder().setCodeId(IronSourceHelper.parseInstanceId(adInfo.adId)).build(), new RewardVideoListener(this));
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Set before showRewardVideoAd so the play and reward events of this showing reach the new
        // listener.
        rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener());
        rewardVideoAd.showRewardVideoAd(GdprManager.currentActivity);
        rewardVideoAd = null;
    }
}
