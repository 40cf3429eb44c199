package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Vungle video ad keyed by a placement id that is resolved from instanceId at load time.
 */
public class VungleVideoAd extends BaseVideoAd {
    public String placementId;

    /**
     * Deprecated and always false. Readiness comes from isReady(scene).
     */
    @Override
    @Deprecated
    public boolean isAvailable() {
        return false;
    }

    /**
     * Asks the Vungle SDK rather than the ready flag; scene is ignored. An empty or null
     * placementId gives false.
     */
    @Override
    public boolean isReady(String scene) {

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
    public void loadAd6() {

        // Returns without loading when adInfo is missing or the SDK is not initialised yet.
        // loading is cleared so a later call can retry.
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

        // placementId is first set here, so isReady and show see it as empty until a load gets
        // past the checks above.
        placementId = VungleInitializer.getPlacementId(adInfo.instanceId);
        if (DLog.isDebug()) {
            DLog.d("VungleVideo loadAd(),placementId: "+placementId);
        }
        if (TextUtils.isEmpty(placementId) == false) {
            loading = true;
            reporter.onAdStartLoad(adInfo);
            Vungle.loadAd(placementId, loadCallback);
        } else {
            loading = false;
            reporter.onAdError(adInfo, "VungleVideo_AdStartLoad error, instanceId is null",null);
        }
    }

    @Override
    public void show(String placement) {
        if (null != adInfo) {
            adInfo.placement = placement;
        }
        // With no placement id, show reports an error instead of playing.
        if (TextUtils.isEmpty(placementId) == false ) {
            try {
                Vungle.playAd(placementId, new AdConfig(),playCallback);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.e(e);
            }
        } else {
            reporter.onAdError(adInfo, "VungleVideo_show error, placementId is null",null);
        }
    }

    //load 加载回调
    public final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {

            loading = false;
            ready = true;
            reporter.onAdLoaded(adInfo);

        }

        @Override
        public void onError(String id, VungleException cause) {

            // Both flags are cleared so a new load can start.
            loading = false;
            ready = false;

            reporter.onAdError(adInfo, cause.getLocalizedMessage(), null);
        }
    };
    //play 回调
    public final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            // ready is cleared when playback starts, so the same load cannot be played twice.
            ready = false;
            reporter.onAdShow(adInfo);
        }

        // This overload does nothing; the close is reported from the one-argument onAdEnd.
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
            reporter.onAdClosed(adInfo);
        }

        @Override
        public void onAdClick(String id) {
            reporter.onAdClicked(adInfo);
        }

        @Override
        public void onAdRewarded(String id) {
            reporter.onRewarded(adInfo);
        }

        @Override
        public void onAdLeftApplication(String id) {
            DLog.d("VungleVideo_onAdLeftApplication ");
        }

        @Override
        public void onError(String id, VungleException cause) {
            loading = false;
            ready = false;
            reporter.onAdError(adInfo, cause.getLocalizedMessage(), null);
        }
    };



    @Override
    public String getAdType() {
        return "vungle";
    }
}
