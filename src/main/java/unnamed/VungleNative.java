/*
 * Shows a Vungle native ad in the banner container. loadAd takes the placement from adInfo.adId
 * and starts a load only after VungleInitializer has succeeded. The load callbacks clear loading
 * and report to adSettings. getContainer renders a newly fetched native view whenever an ad can
 * play.
 */
package unnamed;

import android.view.View;

import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

/**
 * Vungle native ad in the native container; adId is "appId_placement".
 */
public class VungleNative extends BaseBannerContainer implements LoadAdCallback {
    public String placementId;
    public VungleNativeAd nativeAd;

    @Override
    public String getProvider() {
        return "vungle";
    }

    @Override
    public boolean isReady() {
        return placementId != null && Vungle.canPlayAd(placementId);
    }

    @Override
    public void loadAd() {
        placementId = VungleInitializer.getPlacementId(adInfo.adId);
        // Without a finished init, or with an adId that has no "_", no load starts and no callback
        // will come, so loading is cleared here.
        if (!VungleInitializer.initialized || placementId == null) {
            loading = false;
            return;
        }
        adSettings.onAdStartLoad(adInfo);
        Vungle.loadAd(placementId, this);
    }

    @Override
    public View getContainer() {
        if (container != null && isReady()) {
            // Each ready call replaces the container's children with a new ad view; when no ad is
            // ready, the container is returned unchanged.
            nativeAd = Vungle.getNativeAd(placementId, new AdConfig(), null);
            container.removeAllViews();
            container.addView(nativeAd.renderNativeView());
        }
        return container;
    }

    @Override
    public void onAdLoad(String id) {
        loading = false;
        adSettings.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onError(String id, VungleException exception) {
        loading = false;
        adSettings.onAdError(adInfo, exception.getLocalizedMessage(), null);
    }
}
