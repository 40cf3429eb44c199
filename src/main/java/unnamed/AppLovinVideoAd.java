/*
 * Wraps an AppLovin incentivized interstitial as a rewarded video loader. loadAd treats
 * adInfo.adId as the placement, initializes the SDK if needed, creates a fresh ad object and
 * preloads it. adReceived keeps the loaded ad in currentAd and sets ready. show plays currentAd on
 * GdprManager.currentActivity with new click, display, playback and reward listeners. Each
 * listener passes its event to adSettings, and a reward goes only through userRewardVerified.
 */
package unnamed;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.utils.DLog;

import java.util.Map;

public final class AppLovinVideoAd extends BaseVideoAd {

    /**
     * Replaced by a new instance on every loadAd.
     */
    public AppLovinIncentivizedInterstitial rewardedAd;
    /**
     * Set only in adReceived, and this class never clears it. show needs it to be non-null.
     */
    public AppLovinAd currentAd;

    @Override
    public boolean isReady() {
        // Goes by the SDK's own readiness, not the ready field set by the listeners.
        return rewardedAd != null && rewardedAd.isAdReadyToDisplay();
    }

    @Override
    public void loadAd() {
        try {
            // Set first so the load listener's log lines carry the placement.
            placement = adInfo.adId;
            // Initialization happens here, on the first load that finds the flag false.
            if (!AppLovinInitializer.initialized) {
                AppLovinInitializer.initialize();
            }
            AppLovinSdk sdk = AppLovinSdk.getInstance(AppInitializer.application.getApplicationContext());
            rewardedAd = AppLovinIncentivizedInterstitial.create(placement, sdk);
            rewardedAd.preload(createLoadListener());
            // Called after preload has been issued. If anything above throws, this is skipped and
            // loading stays true until tryExpire clears it.
            adSettings.onAdStartLoad(adInfo);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("AppLovinVideo_loadAd error",e);
        }
    }

    @Override
    public void show(String dialog) {
        // Returns quietly, with no adSettings callback, when nothing is ready.
        if (!isReady()) {
            return;
        }
        try {
            // The page is recorded before show so the later show and close events carry it.
            adInfo.page = dialog;
            if (currentAd != null) {
                rewardedAd.show(currentAd, GdprManager.currentActivity, createRewardListener(),
                        createPlaybackListener(), createDisplayListener(), createClickListener());
            } else {
                DLog.d("applovin", "video", dialog, "show error currentAd is null !!!");
            }
        } catch (Exception e) {
            DLog.e("AppLovinVideo_show error",e);
        }
    }

    public final AppLovinAdClickListener createClickListener() {
        return new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                DLog.d("applovin", "video", adInfo.adId, "AppLovinVideo_clicked");
                adSettings.onAdClicked(adInfo);
            }
        };
    }

    public final AppLovinAdDisplayListener createDisplayListener() {
        return new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                // Clearing both flags lets AdLoader2.load accept a new load while this one is on
                // screen.
                loading = false;
                ready = false;
                DLog.d("applovin", "video", adInfo.adId, "AppLovinVideo_show");
                adSettings.onAdShow(adInfo);
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                DLog.d("applovin", "video", adInfo.adId, "AppLovinVideo_closed");
                adSettings.onAdClosed(adInfo);
            }
        };
    }

    public final AppLovinAdLoadListener createLoadListener() {
        return new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Keeps the loaded ad for show and ends the load as ready.
                currentAd = ad;
                loading = false;
                ready = true;
                DLog.d("applovin", "video", placement, "AppLovinVideo_ready");
                adSettings.onAdLoadSucceeded(adInfo);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // ready is left unchanged. The numeric code reaches adSettings as a string.
                loading = false;
                DLog.d("applovin", "video", placement, "AppLovinVideo_failed code=" + errorCode);
                adSettings.onAdError(adInfo, String.valueOf(errorCode), null);
            }
        };
    }

    /**
     * Only a verified reward is granted; the other outcomes are logged.
     */
    public final AppLovinAdRewardListener createRewardListener() {
        return new AppLovinAdRewardListener() {
            @Override
            public void validationRequestFailed(AppLovinAd ad, int code) {
                DLog.d("applovin", "video", placement, "AppLovinVideo_validation_request_failed - " + code);
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd ad) {
                DLog.d("applovin", "video", placement, "AppLovinVideo_user_declined");
            }

            @Override
            public void userOverQuota(AppLovinAd ad, Map<String, String> errorCodes) {
                DLog.d("applovin", "video", placement, "AppLovinVideo_over_quota");
            }

            @Override
            public void userRewardRejected(AppLovinAd ad, Map<String, String> errorCodes) {
                DLog.d("applovin", "video", placement, "AppLovinVideo_reward_rejected");
            }

            @Override
            public void userRewardVerified(AppLovinAd ad, Map<String, String> errorCodes) {
                DLog.d("applovin", "video", placement, "AppLovinVideo_reward_verified");
                adSettings.onRewarded(adInfo);
            }
        };
    }

    /**
     * Playback events are only logged. Nothing here changes state or calls adSettings.
     */
    public final AppLovinAdVideoPlaybackListener createPlaybackListener() {
        return new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                DLog.d("applovin", "video", placement, "AppLovinVideo_playback_ended");
            }
        };
    }

    @Override
    public String getProvider() {
        return "applovin";
    }
}
