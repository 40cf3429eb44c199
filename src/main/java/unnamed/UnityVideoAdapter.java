/*
 * Drives Unity Ads video through zone ids that UnityZoneRegistry maps from the ad id. loadAd hands
 * loading to the registry, canShow checks readiness per zone and may swap in the registry's
 * AdInfo, and show plays the zone's ad in GdprManager.currentActivity. Without a zone id, the
 * default UnityAds readiness and show calls are used.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.unity3d.ads.UnityAds;

public final class UnityVideoAdapter extends BaseVideoAd {

    public UnityVideoAdapter() {
        super();
    }

    /**
     * Always false. Readiness for this network is checked per ad through canShow.
     */
    @Override
    @Deprecated
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean canShow(String adId) {
        try {
            // The zone is looked up from the current adInfo.adId, not from the adId argument.
            String zoneId = UnityZoneRegistry.getInstance().getZoneId(adInfo.adId);
            boolean isReady = false;
            if (!TextUtils.isEmpty(zoneId)) {
                isReady = UnityAds.isReady(zoneId);
                if (isReady) {
                    // Once the zone is ready, adInfo is replaced by the AdInfo the registry keeps
                    // for that zone, if any, so later show and error reports use it.
                    AdInfo info = UnityZoneRegistry.getInstance().getAdInfo(zoneId);
                    if (info != null) {
                        adInfo = info;
                    }
                }
            } else {
                isReady = UnityAds.isReady();
            }
            return isReady;
        } catch (Exception ex) {
            // An exception is reported through adSettings and treated as not ready.
            adSettings.onAdError(adInfo, "Unity video ready Exception!", ex);
        }
        return false;
    }

    @Override
    public void loadAd() {
        String zoneId = UnityZoneRegistry.getInstance().getZoneId(adInfo.adId);
        if (DLog.isDebug()) {
            DLog.d("NGAds_UnityAds_video_loadAd_zoneId: " + zoneId);
        }
        UnityZoneRegistry.getInstance().loadAd(this, adInfo, zoneId, adSettings);
        // Reports success at once when the zone is already ready; otherwise loading stays set.
        if (canShow(adInfo.adId)) {
            adSettings.onAdLoadSucceeded(adInfo);
            loading = false;
        }
    }

    @Override
    public void show(String placement) {
        try {
            // Records the placement on adInfo before the show call, even if showing then fails.
            adInfo.page = placement;
            Activity activity = GdprManager.currentActivity;
            String zoneId = UnityZoneRegistry.getInstance().getZoneId(adInfo.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_UnityAds_video_show_zoneId: " + zoneId);
            }
            if (!TextUtils.isEmpty(zoneId)) {
                UnityAds.show(activity, zoneId);
            } else {
                UnityAds.show(activity);
            }
        } catch (Exception ex) {
            adSettings.onAdError(adInfo, "Unity video show error!", ex);
        }
    }

    @Override
    public String getProvider() {
        return "unityads";
    }
}
