/*
 * Smaato interstitial that is its own listener for Interstitial.loadAd. onAdLoaded keeps the ad
 * and sets ready. Load failures and show-time errors clear ready and report to adSettings. Opened,
 * closed and clicked are forwarded, impressions are not.
 */
package unnamed;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/**
 * Smaato interstitial; adId is the ad space id.
 */
public class SmaatoInterstitial extends AdControllerBase implements EventListener {
    public InterstitialAd interstitialAd;

    @Override
    public String getProvider() {
        return "smaato";
    }

    @Override
    public boolean isReady() {
        // Needs both the flag and a kept ad. After a show or expiry the ad object stays, but the
        // flag is false.
        return ready && interstitialAd != null;
    }

    @Override
    public void loadAd() {
        adSettings.onAdStartLoad(adInfo);
        Interstitial.loadAd(adInfo.adId, this);
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared before showing, so a second show request meets isReady false until the next load
        // succeeds.
        ready = false;
        interstitialAd.showAd(GdprManager.currentActivity);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        interstitialAd = ad;
        loading = false;
        ready = true;
        adSettings.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onAdFailedToLoad(InterstitialRequestError error) {
        loading = false;
        ready = false;
        adSettings.onAdError(adInfo, String.valueOf(error), null);
    }

    /**
     * Unlike a load failure, this leaves loading as it is and only clears ready.
     */
    @Override
    public void onAdError(InterstitialAd ad, InterstitialError error) {
        ready = false;
        adSettings.onAdError(adInfo, String.valueOf(error), null);
    }

    @Override
    public void onAdOpened(InterstitialAd ad) {
        adSettings.onAdShow(adInfo);
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        adSettings.onAdClosed(adInfo);
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
        adSettings.onAdClicked(adInfo);
    }

    @Override
    public void onAdImpression(InterstitialAd ad) {
    }

    /**
     * The expired ad stays in the field, but isReady turns false until the next onAdLoaded
     * replaces it.
     */
    @Override
    public void onAdTTLExpired(InterstitialAd ad) {
        ready = false;
    }
}
