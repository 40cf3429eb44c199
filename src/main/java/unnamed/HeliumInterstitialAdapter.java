/*
 * Adapts a Helium interstitial to AdControllerBase. loadAd creates a fresh HeliumInterstitialAd
 * for the stripped ad id and starts loading it, isReady asks that object whether it can show, and
 * show displays it after the base class's show. The field holds one ad object at a time, replaced
 * by each load that passes the initialization and id checks, and start and error events go to
 * adSettings.
 */
package unnamed;

import android.text.TextUtils;

import com.chartboost.heliumsdk.ad.HeliumInterstitialAd;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener;
import com.fineboost.utils.DLog;

public class HeliumInterstitialAdapter extends AdControllerBase {

    public HeliumInterstitialAd interstitialAd = null;

    public HeliumInterstitialAdListener adListener = new HeliumInterstitialAdListener() {
    };

    public HeliumInterstitialAdapter() {
        super();
    }

    @Override
    public boolean isReady() {
        // Before any successful loadAd there is no ad object, so the adapter reports not ready.
        if(interstitialAd == null){
            if(DLog.isDebug())
                DLog.d("HeliumInterstital isReady_heliumInterstitialAd is " + "null! ");
            return false;
        }
        boolean isReady = interstitialAd.readyToShow();

        return isReady;
    }

    @Override
    public void loadAd() {
        try {
            // Loading is refused until HeliumInitializer.initialized is set; the error is reported
            // and loading cleared so a later attempt can run.
            if(!HeliumInitializer.initialized) {
                adSettings.onAdError(adInfo, "HeliumSDK" + " initialization is in progress. No result has been found yet. This load return! ", null);
                loading = false;
                return;
            }
            String adId = HeliumInitializer.stripAppPrefix(this.adInfo.adId);
            if (TextUtils.isEmpty(adId)) {
                adSettings.onAdError(this.adInfo, "Error: adId is null! ", null);
                this.loading = false;
                return;
            }
            interstitialAd = new HeliumInterstitialAd(adId,adListener);

            adSettings.onAdStartLoad(adInfo);

            interstitialAd.clearLoaded();
            interstitialAd.load();
        } catch (Exception ex) {
            ex.printStackTrace();
            DLog.e(ex);
        }
    }

    @Override
    public void show(String placement) {
        // The base class's show runs first, even when no ad object exists yet.
        super.show(placement);
        try {
            if(interstitialAd != null){
                interstitialAd.show();
            }else {
                if(DLog.isDebug())
                    DLog.d("HeliumInterstital show_heliumInterstitialAd is " + "null! ");
            }
        } catch (Exception ex) {
           ex.printStackTrace();
            DLog.e(ex);
        }
    }

    @Override
    public String getProvider() {
        return "helium";
    }
}
