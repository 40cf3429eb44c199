/*
 * Loads a Pangle full-screen video through an AdSlot, with the code id taken by
 * IronSourceHelper.parseInstanceId from adId. The class is its own load listener. isReady is only
 * whether a loaded ad is held. show plays it and drops the reference, so each loaded ad is shown
 * once.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Pangle (toutiao) full-screen video as interstitial; adId is "appId_codeId".
 */
public class ToutiaoInterstitial extends AdControllerBase implements TTAdNative.FullScreenVideoAdListener {
    public TTFullScreenVideoAd fullScreenAd;

    @Override
    public String getProvider() {
        return "toutiao";
    }

    @Override
    public boolean isReady() {
        return fullScreenAd != null;
    }

    @Override
    public void loadAd() {
        adSettings.onAdStartLoad(adInfo);
        TTAdSdk.getAdManager().createAdNative(AppInitializer.application).loadFullScreenVideoAd(
                new AdSlot.Builder().setCodeId(IronSourceHelper.parseInstanceId(adInfo.adId)).build(), this);
    }

    @Override
    public void show(String page) {
        super.show(page);
        fullScreenAd.showFullScreenVideoAd(GdprManager.currentActivity);
        // Clearing the field makes isReady false until onFullScreenVideoAdLoad stores a new ad.
        fullScreenAd = null;
    }

    @Override
    public void onError(int code, String message) {
        // Code and message are joined by a space, so code 40001 with "no fill" is reported as
        // "40001 no fill".
        loading = false;
        adSettings.onAdError(adInfo, code + " " + message, null);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        fullScreenAd = ad;
        loading = false;
        adSettings.onAdLoadSucceeded(adInfo);
    }

    /**
     * Readiness is set on load, not on caching, so a show may start before the video is cached.
     */
    @Override
    public void onFullScreenVideoCached() {
    }
}
