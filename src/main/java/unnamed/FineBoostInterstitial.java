/*
 * Wraps the FineSdk singleton as an interstitial controller. Readiness is whatever FineSdk.hasAd
 * reports, and loadAd initializes the SDK once, reports the start to adSettings, requests an ad,
 * then installs a new interstitial listener. Both listeners have empty bodies, so nothing here
 * reports load results. show does the base bookkeeping before asking FineSdk to display.
 */
package unnamed;

import com.fineboost.ads.AdLoadListener;
import com.fineboost.ads.FineSdk;
import com.fineboost.ads.InterstitialAdListener;

public class FineBoostInterstitial extends AdControllerBase {

    public AdLoadListener adLoadListener;

    public FineBoostInterstitial() {
        adLoadListener = new AdLoadListener() {};
    }

    @Override
    public boolean isReady() {
        return FineSdk.getInstance().hasAd();
    }

    @Override
    public void loadAd() {
        if (!FineboostInitializer.initialized) {
            FineboostInitializer.init();
        }
        adSettings.onAdStartLoad(adInfo);
        FineSdk.getInstance().loadAd(adLoadListener);
        FineSdk.getInstance().setInterstitialAdListener(createInterstitialListener());
    }

    @Override
    public void show(String placementId) {
        super.show(placementId);
        FineSdk.getInstance().showInterstitial();
    }

    public final InterstitialAdListener createInterstitialListener() {
        return new InterstitialAdListener() {};
    }

    @Override
    public String getProvider() {
        return "fineboost";
    }
}
