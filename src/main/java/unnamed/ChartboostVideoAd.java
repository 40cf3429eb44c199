/*
 * Rewarded video ad backed by Chartboost. loadAd derives the placement from adId and marks the ad
 * ready at once when Chartboost already holds a video for it, otherwise asks Chartboost to cache
 * one. show clears the ready flag before displaying, so each ready state allows one show.
 * Exceptions from either step clear ready and report an error through adSettings.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.fineboost.utils.DLog;

/**
 * Chartboost激励视频
 */
public class ChartboostVideoAd extends BaseVideoAd {

    static {
        // Runs one constructor call when the class is first initialized; the instance is not kept
        // here.
        new ChartboostVideoAd();
    }

    public String placementId;

    @Override
    public String getProvider() {
        return "chartboost";
    }


    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        placementId = IronSourceHelper.parseInstanceId(adInfo.adId);
        adSettings.onAdStartLoad(adInfo);
        try {
            if (Chartboost.hasRewardedVideo(placementId)) {
                if (DLog.isDebug()) {
                    DLog.d("ChartBoostVideo loadAd-> hasRewardedVideo:" + Chartboost.hasRewardedVideo(placementId));
                }
                ready = true;
                loading = false;
                adSettings.onAdLoadSucceeded(adInfo);
            } else {
                // Nothing in this branch sets ready or reports success.
                Chartboost.cacheRewardedVideo(placementId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ready = false;
            adSettings.onAdError(adInfo,"ChartBoostVideo start load error", e);
        }
    }

    @Override
    public void show(String place) {
        if (DLog.isDebug()) {
            DLog.d("ChartBoostVideo showVideo:" + ready);
        }
        try {
            if (ready) {
                // ready is cleared before the check below, so it is consumed even when no video is
                // displayed.
                ready = false;
                loading = false;
                adInfo.page = place;
                if (Chartboost.hasRewardedVideo(placementId)) {
                    Chartboost.showRewardedVideo(placementId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ready = false;
            adSettings.onAdError(adInfo,"ChartBoostVideo show error", e);
        }
    }
}
