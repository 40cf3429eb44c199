/*
 * Plays Vungle video ads through the Vungle SDK. loadAd resolves placementId from adInfo.adId via
 * VungleInitializer and starts loading only once the SDK is initialized. loadCallback and
 * playCallback then update loading and ready and report load, show, click, reward, close and
 * errors to adSettings. canShow asks Vungle.canPlayAd about that placement and show plays it, so
 * loadAd must run first to set placementId.
 */
package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleVideoAd extends BaseVideoAd {
    /**
     * Set by loadAd from adInfo.adId; canShow and show read it.
     */
    public String placementId;

    /**
     * Deprecated and always false. Readiness comes from canShow(scene).
     */
    @Override
    @Deprecated
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean canShow(String scene) {

        // An empty or null placementId gives false without calling the SDK.
        boolean available = false;
        if (TextUtils.isEmpty(placementId) == false) {
            if(DLog.isDebug())
            {DLog.d("VungleVideo isReady, placementId: " + placementId); }
            available = Vungle.canPlayAd(placementId);
        } else {
            if (DLog.isDebug()) {
                DLog.d("VungleVideoisReady error, placementId is null");
            }
        }

        return available;
    }

    @Override
    public void loadAd() {

        // Without adInfo, or before the SDK is initialized, the call ends with loading false and
        // reports nothing.
        if(adInfo==null){
            loading = false;
            return;
        }

        if(!VungleInitializer.initialized){
            if (DLog.isDebug()) {
                DLog.d("VungleVideo", "load ad", "vungle", "video", null, " vungle is initializing, ad loading return !");
            }
            loading = false;
            return;
        }

        placementId = VungleInitializer.getPlacementId(adInfo.adId);
        if (DLog.isDebug()) {
            DLog.d("VungleVideo loadAd(),placementId: "+placementId);
        }
        // An empty placementId is reported as a load error instead of loading.
        if (TextUtils.isEmpty(placementId) == false) {
            loading = true;
            adSettings.onAdStartLoad(adInfo);
            Vungle.loadAd(placementId, loadCallback);
        } else {
            loading = false;
            adSettings.onAdError(adInfo, "VungleVideo_AdStartLoad error, instanceId is null",null);
        }
    }

    @Override
    public void show(String placement) {
        if (null != adInfo) {
            adInfo.page = placement;
        }
        // An empty placementId reports an error; a playAd exception is only logged and not
        // reported.
        if (TextUtils.isEmpty(placementId) == false ) {
            try {
                Vungle.playAd(placementId, new AdConfig(),playCallback);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.e(e);
            }
        } else {
            adSettings.onAdError(adInfo, "VungleVideo_show error, placementId is null",null);
        }
    }

    //load 加载回调
    public final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {

            // A successful load clears loading, sets ready and reports success; a load error
            // clears both flags.
            loading = false;
            ready = true;
            adSettings.onAdLoadSucceeded(adInfo);

        }

        @Override
        public void onError(String id, VungleException cause) {

            loading = false;
            ready = false;

            adSettings.onAdError(adInfo, cause.getLocalizedMessage(), null);
        }
    };
    //play 回调
    public final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            // ready is cleared when playback starts, so the next show needs a new load.
            ready = false;
            adSettings.onAdShow(adInfo);
        }

        // The three-argument onAdEnd does nothing; close state and onAdClosed come only from the
        // one-argument onAdEnd.
        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

        }
        @Override
        public void onAdViewed(String id) {
            DLog.d("VungleVideoonAdViewed");
        }
        @Override
        public void onAdEnd(String id) {
            loading = false;
            ready = false;
            adSettings.onAdClosed(adInfo);
        }

        @Override
        public void onAdClick(String id) {
            adSettings.onAdClicked(adInfo);
        }

        @Override
        public void onAdRewarded(String id) {
            adSettings.onRewarded(adInfo);
        }

        @Override
        public void onAdLeftApplication(String id) {
            DLog.d("VungleVideo_onAdLeftApplication ");
        }

        @Override
        public void onError(String id, VungleException cause) {
            // Play errors clear both flags and report the SDK message.
            loading = false;
            ready = false;
            adSettings.onAdError(adInfo, cause.getLocalizedMessage(), null);
        }
    };



    @Override
    public String getProvider() {
        return "vungle";
    }
}
