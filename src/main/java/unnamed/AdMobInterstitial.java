/*
 * Holds at most one loaded AdMob interstitial and reports each stage to adSettings: load start,
 * load success or error, then shown, show failure and dismissal. A new load replaces the kept ad.
 * show clears ready, so isReady stays false until another load succeeds, because an AdMob
 * interstitial object is single-use.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob interstitial; adId is the ad unit id.
 */
public class AdMobInterstitial extends AdControllerBase {
    public InterstitialAd interstitialAd;

    @Override
    public String getProvider() {
        return "admob";
    }

    @Override
    public boolean isReady() {
        return ready && interstitialAd != null;
    }

    @Override
    public void loadAd() {
        // The SDK is initialized lazily with the current activity before the first load.
        if (!AdMobInitializer.initialized) {
            AdMobInitializer.initialize(GdprManager.currentActivity);
        }
        adSettings.onAdStartLoad(adInfo);
        InterstitialAd.load(AppInitializer.application, adInfo.adId, AdRequestFactory.create(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The full-screen callback is attached as soon as the ad arrives, so the later
                // show, failure and dismiss events are reported against this adInfo.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        adSettings.onAdShow(adInfo);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        adSettings.onAdError(adInfo, adError.getCode() + " " + adError.getMessage(), null);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adSettings.onAdClosed(adInfo);
                    }
                });
                // The flags are set before adSettings hears of the success, so a handler that
                // checks isReady sees true.
                loading = false;
                ready = true;
                adSettings.onAdLoadSucceeded(adInfo);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
                ready = false;
                adSettings.onAdError(adInfo, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
            }
        });
    }

    @Override
    public void show(String page) {
        super.show(page);
        ready = false;
        // Callers check isReady first, because interstitialAd is used here directly and needs a
        // completed load.
        interstitialAd.show(GdprManager.currentActivity);
    }
}
