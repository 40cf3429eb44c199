/*
 * Holds at most one loaded AdMob rewarded ad and reports to adSettings the load start, load
 * success or error, show, show failure, dismissal and reward. show clears ready, so isReady stays
 * false until the next load succeeds, because an AdMob rewarded ad object is single-use. The
 * reward arrives through a listener separate from the dismissal, so a user who closes the video
 * early gets onAdClosed without onRewarded.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob rewarded video; adId is the ad unit id. The reward is reported when AdMob says the user
 * earned it.
 */
public class AdMobVideo extends BaseVideoAd {
    public RewardedAd rewardedAd;

    @Override
    public String getProvider() {
        return "admob";
    }

    @Override
    public boolean isReady() {
        return ready && rewardedAd != null;
    }

    @Override
    public void loadAd() {
        // The SDK is initialized lazily with the current activity before the first load.
        if (!AdMobInitializer.initialized) {
            AdMobInitializer.initialize(GdprManager.currentActivity);
        }
        adSettings.onAdStartLoad(adInfo);
        RewardedAd.load(AppInitializer.application, adInfo.adId, AdRequestFactory.create(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                // The full-screen callback is attached when the ad arrives, so the later show and
                // dismiss events map back to this adInfo.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        adSettings.onAdShow(adInfo);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        adSettings.onAdError(adInfo, adError.getCode() + " " + adError.getMessage(), null);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adSettings.onAdClosed(adInfo);
                    }
                });
                // The flags are set before adSettings hears of the success, so a handler that
                // checks isReady sees true.
                loading = false;
                ready = true;
                adSettings.onAdLoadSucceeded(adInfo);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On a failed load, ready is cleared as well, so a stale earlier ad is not
                // reported as ready.
                loading = false;
                ready = false;
                adSettings.onAdError(adInfo, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
            }
        });
    }

    @Override
    public void show(String page) {
        super.show(page);
        ready = false;
        // Callers check isReady first, because rewardedAd is used here directly and needs a
        // completed load.
        rewardedAd.show(GdprManager.currentActivity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // The reward is reported only when AdMob says it was earned, which can come before
                // the dismissal.
                adSettings.onRewarded(adInfo);
            }
        });
    }
}
