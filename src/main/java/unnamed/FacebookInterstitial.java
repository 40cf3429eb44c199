/*
 * Wraps an Audience Network interstitial for the shared ad controller: loadAd replaces any earlier
 * ad with a fresh one and starts a load, and the SDK then calls back into this object as its
 * listener. The callbacks set the ready and loading flags inherited from AdControllerBase and
 * forward each event to adSettings with adInfo. show clears ready before displaying, so one load
 * backs at most one display.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Audience Network interstitial; adId is the placement id.
 */
public class FacebookInterstitial extends AdControllerBase implements InterstitialAdListener {
    public InterstitialAd interstitialAd;

    @Override
    public String getProvider() {
        return "facebook";
    }

    @Override
    public boolean isReady() {
        return ready && interstitialAd != null;
    }

    @Override
    public void loadAd() {
        FacebookInitializer.init();
        // The previous ad is destroyed before the field is overwritten, because no other reference
        // to it is kept.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(AppInitializer.application, adInfo.adId);
        adSettings.onAdStartLoad(adInfo);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void show(String page) {
        super.show(page);
        ready = false;
        interstitialAd.show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loading = false;
        ready = true;
        adSettings.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        loading = false;
        ready = false;
        // The error text is the numeric code and the message joined by a space, so code 5 with
        // message "x" gives "5 x".
        adSettings.onAdError(adInfo, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        adSettings.onAdShow(adInfo);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adSettings.onAdClosed(adInfo);
    }

    @Override
    public void onAdClicked(Ad ad) {
        adSettings.onAdClicked(adInfo);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
