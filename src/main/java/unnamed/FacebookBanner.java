/*
 * Loads an Audience Network banner and tracks its state through the SDK listener: onAdLoaded marks
 * it ready and reports success, onError clears ready and reports the code and message, and getView
 * hands the view out.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Audience Network banner (50 dp high); adId is the placement id.
 */
public class FacebookBanner extends BaseAdBanner implements AdListener {
    public AdView adView;

    @Override
    public String getProvider() {
        return "facebook";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // FacebookInitializer.init runs before each AdView is created.
        FacebookInitializer.init();
        adView = new AdView(AppInitializer.application, adInfo.adId, AdSize.BANNER_HEIGHT_50);
        adSettings.onAdStartLoad(adInfo);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public View getView() {
        // Handing out the view clears ready, so the same banner does not count as ready again
        // until another load succeeds.
        ready = false;
        return adView;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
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
        // The reported error text is the SDK error code and its message joined by a space.
        adSettings.onAdError(adInfo, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
    }

    @Override
    public void onAdClicked(Ad ad) {
        adSettings.onAdClicked(adInfo);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
