/*
 * Loads and shows an AdMob rewarded interstitial and reports each step to adSettings. loadAd
 * initializes the AdMob SDK when needed, builds a request, reports the start and hands
 * loadCallback to RewardedInterstitialAd.load. On success the ad is stored, fullScreenCallback is
 * attached and ready is set. The loading and ready flags are cleared on load failure, on dismissal
 * and on show failure, and ready is also cleared once the ad is on screen.
 */
package unnamed;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AdmobRewardedInterstitialAdapter extends BaseRewardedAd {

    public RewardedInterstitialAd rewardedAd;

    public AdmobRewardedInterstitialAdapter() {
    }

    @Override
    public String getProvider() {
        return "admob";
    }

    @Override
    public boolean isReady() {
        // rewardedAd stays set after the ad is shown, so only the ready flag tells a fresh ad from
        // a used one.
        return rewardedAd != null && ready;
    }

    @Override
    public void loadAd() {
        try {
            // The static flag means the SDK is initialized at most once across all adapters that
            // check it.
            if (!AdMobInitializer.initialized) {
                AdMobInitializer.initialize(GdprManager.currentActivity);
            }
            AdRequest adRequest = AdRequestFactory.create();
            // The start is reported before the load call, so listeners see it before any success
            // or failure callback.
            adSettings.onAdStartLoad(adInfo);
            RewardedInterstitialAd.load(GdprManager.currentActivity,
                    adInfo.adId, adRequest,
                    loadCallback);
        } catch (Exception ex) {
            // Only synchronous exceptions arrive here; the flags are reset and the error is
            // reported with a null exception argument, and loadCallback is not invoked.
            ex.printStackTrace();
            DLog.e(ex + "AdmobRewardedInterstitial is loadAd Exception!");
            loading = false;
            ready = false;
            adSettings.onAdError(adInfo, "loadAd Exception: " + ex, null);
        }
    }

    public RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onRewardedInterstitialAdFailedToLoad(LoadAdError loadAdError) {
            loading = false;
            ready = false;
            adSettings.onAdError(adInfo, loadAdError.getCode() + " " + "message: " + loadAdError.getMessage(), null);
        }

        @Override
        public void onRewardedInterstitialAdLoaded(RewardedInterstitialAd ad) {
            rewardedAd = ad;
            // The callback is attached before ready is set, so show, dismiss and show-failure
            // events reach adSettings for any ad that isReady reports.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            loading = false;
            ready = true;
            adSettings.onAdLoadSucceeded(adInfo);
        }
    };

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            loading = false;
            ready = false;
            adSettings.onAdClosed(adInfo);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            loading = false;
            ready = false;
            adSettings.onAdError(adInfo, adError.getCode() + " " + "message: " + adError.getMessage(),
                    null);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // loading is left unchanged here, and ready becomes false while the ad is still on
            // screen.
            ready = false;
            adSettings.onAdShow(adInfo);
        }
    };
}
