/*
 * Loads and shows an IronSource demand-only rewarded video. The instance id comes from
 * IronSourceHelper.parseInstanceId applied to adInfo.adId, and "0" is used when that result is
 * empty. isReady returns the ready field, which this class never sets itself.
 */
package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceVideoAd extends BaseVideoAd {

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // Reported before the SDK call, so it is sent even when the load call below throws.
            adSettings.onAdStartLoad(adInfo);

            String instanceId = IronSourceHelper.parseInstanceId(adInfo.adId);
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.loadISDemandOnlyRewardedVideo(GdprManager.currentActivity, instanceId);
            } else {
                if (DLog.isDebug()) {
                    DLog.e("IronSource video loadAd: instanceId is null, will use default instanceId 0");
                }
                IronSource.loadISDemandOnlyRewardedVideo(GdprManager.currentActivity, "0");
            }
        } catch (Exception e) {
            // Clearing loading lets a later load call through without waiting for tryExpire.
            loading = false;
            DLog.e("IronSource video loadAd error",e);
        }
    }

    @Override
    public void show(String dialog) {
        try {
            adInfo.page = dialog;

            String instanceId = IronSourceHelper.parseInstanceId(adInfo.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_video_show_instanceId: " + instanceId);
            }
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.showISDemandOnlyRewardedVideo(instanceId);
            } else {
                IronSource.showISDemandOnlyRewardedVideo("0");
                if (DLog.isDebug()) {
                    DLog.d("NGAds_Ironsrc_video_show: instanceId is null, will use default instanceId 0");
                }
            }
        } catch (Exception e) {
            DLog.e("Ironsrc video show error",e);
        }
    }

    @Override
    public String getProvider() {
        return "ironsrc";
    }
}
