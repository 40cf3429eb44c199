/*
 * Keeps one shared self-promotion interstitial, reached through getInstance; the constructor
 * builds its own adInfo with the provider name as both network and ad id. The first loadAd creates
 * the SDK ad and attaches one listener that sets ready and loading and forwards events to
 * adSettings; later loads reuse that ad. isReady needs both the local flag and the SDK's own
 * readiness, and show clears the flag first.
 */
package unnamed;

import com.yifants.adboost.InterstitialAd;
import com.yifants.adboost.InterstitialAdListener;

/**
 * The self-promotion interstitial, shown by the adboost SDK.
 */
public class FineInterstitialAd extends AdControllerBase {
    public static FineInterstitialAd instance;
    public InterstitialAd interstitialAd;

    public FineInterstitialAd() {
        adInfo = new AdData2(getProvider(), "interstitial");
        adInfo.adId = getProvider();
    }

    public static FineInterstitialAd getInstance() {
        if (instance == null) {
            instance = new FineInterstitialAd();
        }
        return instance;
    }

    @Override
    public String getProvider() {
        return "fineadboost";
    }

    @Override
    public boolean isReady() {
        return ready && interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void loadAd() {
        // The listener is attached only when the ad is created, so repeated loads do not stack
        // listeners on the same ad.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(AppInitializer.application);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded() {
                    ready = true;
                    loading = false;
                    adSettings.onAdLoadSucceeded(adInfo);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    ready = false;
                    loading = false;
                    adSettings.onAdError(adInfo, errMsg, null);
                }

                @Override
                public void onAdShow() {
                    adSettings.onAdShow(adInfo);
                }

                @Override
                public void onAdClicked() {
                    adSettings.onAdClicked(adInfo);
                }

                @Override
                public void onAdClosed() {
                    adSettings.onAdClosed(adInfo);
                }
            });
        }
        adSettings.onAdStartLoad(adInfo);
        interstitialAd.loadAd();
    }

    @Override
    public void show(String page) {
        super.show(page);
        // ready is cleared before the SDK shows the ad, so a second show needs a new load.
        ready = false;
        interstitialAd.show();
    }
}
