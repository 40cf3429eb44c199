/*
 * Loads an AppLovin zone ad and keeps it in currentAd. Each show builds a new interstitial dialog,
 * attaches display, click and playback listeners, and renders the stored ad. The inherited loading
 * and ready flags follow the sequence: a received ad sets ready, a failed load clears it, and a
 * displayed ad clears it again. Every outcome is reported to adSettings together with adInfo.
 */
package unnamed;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.utils.DLog;

/**
 * Interstitial adapter for AppLovin zones. It loads by the zone id in adInfo.adId and reports
 * load, show, click and close through adSettings.
 */
public class AppLovinInterstitialAdapter extends AdControllerBase {

    /**
     * Set only by adReceived. It is not cleared after display or after a failed load, so it holds
     * the last ad received.
     */
    public AppLovinAd currentAd;

    /**
     * Display clears both flags, so isReady stays false until the next successful load; hiding
     * only reports the close.
     */
    public final AppLovinAdDisplayListener createDisplayListener() {
        return new AppLovinAdDisplayListener() {
            public void adDisplayed(AppLovinAd ad) {
                loading = false;
                ready = false;
                adSettings.onAdShow(adInfo);
            }

            public void adHidden(AppLovinAd ad) {
                adSettings.onAdClosed(adInfo);
            }
        };
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // The AppLovin SDK is initialized lazily, the first time any load needs it.
            if (!AppLovinInitializer.initialized)
                AppLovinInitializer.initialize();
            // placement takes the zone id from adInfo before the request, so it always matches the
            // zone being loaded.
            placement = this.adInfo.adId;
            AppLovinSdk.getInstance(AppInitializer.application.getApplicationContext()).getAdService().loadNextAdForZoneId(placement, createLoadListener());
            // The start-of-load event is reported only after the request was issued; if the
            // request throws, no start is reported.
            adSettings.onAdStartLoad(adInfo);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("AppLovinInterstitial_loadAd error", e);
        }
    }

    public final AppLovinAdLoadListener createLoadListener() {
        return new AppLovinAdLoadListener() {
            public void adReceived(AppLovinAd ad) {
                loading = false;
                ready = true;
                currentAd = ad;
                adSettings.onAdLoadSucceeded(adInfo);
            }

            public void failedToReceiveAd(int errorCode) {
                loading = false;
                ready = false;

                // The numeric AppLovin error code is reported as text, e.g. 204 becomes "204",
                // with no extra message.
                adSettings.onAdError(adInfo, String.valueOf(errorCode), null);
            }
        };
    }

    @Override
    public String getProvider() {
        return "applovin";
    }

    @Override
    public void show(String caller) {
        try {
            // The caller is stored on adInfo before showing, so the later show, click and close
            // reports carry it as the page.
            this.adInfo.page = caller;
            AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppInitializer.application.getApplicationContext()),
                    AppInitializer.application.getApplicationContext());
            interstitialAd.setAdDisplayListener(createDisplayListener());
            interstitialAd.setAdClickListener(createClickListener());
            interstitialAd.setAdVideoPlaybackListener(createVideoListener());

            // Without a loaded ad, the failure is only logged: no error is reported and ready is
            // left unchanged.
            if (currentAd != null) {
                interstitialAd.showAndRender(currentAd);
            } else {
                DLog.d("applovin", "interstitial", caller, "show error currentAd is null !!!");
            }
        } catch (Exception e) {
            DLog.e("AppLovinInterstitial_show error", e);
        }
    }

    public final AppLovinAdClickListener createClickListener() {
        return new AppLovinAdClickListener() {
            public void adClicked(AppLovinAd ad) {
                adSettings.onAdClicked(adInfo);
            }
        };
    }

    public final AppLovinAdVideoPlaybackListener createVideoListener() {
        return new AppLovinAdVideoPlaybackListener() {
            // Playback start and end are deliberately ignored; only display, hide and click events
            // are reported.
            public void videoPlaybackBegan(AppLovinAd ad) {
            }

            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            }
        };
    }
}
