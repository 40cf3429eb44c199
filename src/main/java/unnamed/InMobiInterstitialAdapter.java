/*
 * Loads and shows an InMobi interstitial whose placement id comes from the part of adInfo.adId
 * after the first underscore. loadAd creates a new InMobiInterstitial only when
 * GdprManager.currentActivity is set, then starts loading it. show plays the ad only when ready,
 * and the shown scene is recorded in adInfo.page.
 */
package unnamed;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitialAdapter extends BaseVideoAd {

    public InMobiInterstitial inMobiInterstitial;
    public String placementId;

    @Override
    public String getProvider() {
        return "inmobi";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            if (GdprManager.currentActivity != null) {
                // An id such as "abc_12345" splits into ["abc","12345"], and 12345 is parsed as a
                // long; an id with no underscore or a non-numeric second part throws, and the
                // catch reports it as a load error.
                String[] adIdSpl = adInfo.adId.split("_");
                if (adIdSpl.length >= 1) {
                    placementId = adIdSpl[1];
                }
                long placementId = Long.parseLong(this.placementId);
                inMobiInterstitial = new InMobiInterstitial(GdprManager.currentActivity, placementId, adListener);
            }

            // The start is reported even without an activity; the load then uses any interstitial
            // left from an earlier call, or nothing if there is none.
            adSettings.onAdStartLoad(adInfo);
            if (inMobiInterstitial != null) {
                loading = true;
                inMobiInterstitial.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
            adSettings.onAdError(adInfo, "InMoBiAdVideo start load,error", e);
        }
    }

    @Override
    public void show(String scene) {
        try {
            if (ready && inMobiInterstitial != null) {
                adInfo.page = scene;
                // ready is cleared before the show call, so a second show call made while the ad
                // is playing does nothing.
                ready = false;
                inMobiInterstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            adSettings.onAdError(adInfo, "InMoBiAdVideo show video error", e);
        }
    }

    public InterstitialAdEventListener adListener = new InterstitialAdEventListener() {

    };
}
