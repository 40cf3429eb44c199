/*
 * Loads and shows one AdMob app-open ad and reports each stage to adSettings. loadAd returns early
 * while an ad is held. Otherwise it initializes AdMob on demand and requests an ad that matches
 * the current activity's orientation. loadCallback stores the result and attaches
 * fullScreenContentCallback, which tracks show, show failure and dismissal. Dismissal clears the
 * held ad, so the next loadAd can request again, and then notifies the optional dismissListener.
 */
package unnamed;

import android.content.res.Configuration;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdMobAppOpenAd extends BaseAppOpenAdProvider {

    /**
     * Holds the loaded ad from onAppOpenAdLoaded until dismissal; while it is non-null, loadAd
     * returns without sending a request.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Built when the field is initialized, so it exists before any loadAd call. On success it
     * marks the provider ready and wires the full-screen callback to the new ad before reporting
     * the load.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAppOpenAdLoaded(AppOpenAd ad) {
            ready = true;
            loading = false;
            appOpenAd = ad;
            ad.setFullScreenContentCallback(fullScreenContentCallback);
            adSettings.onAdLoadSucceeded(adInfo);
        }

        @Override
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            ready = false;
            loading = false;

            adSettings.onAdError(adInfo, loadAdError.getMessage(), null);
        }
    };
    private AdDismissListener dismissListener;
    private FullScreenContentCallback fullScreenContentCallback;


    public AdMobAppOpenAd() {
        // The callback is built here and attached to each loaded ad.
        fullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                ready = false;
                loading = false;

                adSettings.onAdError(adInfo, adError.getMessage(), null);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                ready = false;
                loading = false;

                adSettings.onAdShow(adInfo);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                adSettings.onAdClosed(adInfo);

                ready = false;
                loading = false;

                // Clearing the reference lets the next loadAd call pass the hasAppOpenAd check and
                // request a fresh ad.
                AdMobAppOpenAd.this.appOpenAd = null;

                // The listener is optional and runs last, after the flags and the held ad have
                // been reset.
                if (dismissListener != null) {
                    dismissListener.onAdDismissed();
                }

            }
        };
    }

    @Override
    public boolean isReady() {
        return ready;
    }


    @Override
    public void loadAd() {

        if (hasAppOpenAd()) return;

        // AdMob is initialized on demand with the current activity before the request is built.
        if (!AdMobInitializer.initialized) {
            AdMobInitializer.initialize(GdprManager.currentActivity);
        }

        adSettings.onAdStartLoad(this.adInfo);

        try {

            AdRequest adRequest = buildAdRequest();
            // Only landscape and portrait lead to a load call; any other orientation value sends
            // no request, so no load callback follows.
            int orientation = GdprManager.currentActivity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AppOpenAd.load(AppInitializer.application, adInfo.adId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AppOpenAd.load(AppInitializer.application, adInfo.adId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
        } catch (Exception e) {
            // An exception from building or sending the request clears loading and is reported
            // through onAdError.
            e.printStackTrace();
            DLog.e("AdMobSplash loadAd is Exception: " + e.getMessage());
            loading = false;
            adSettings.onAdError(adInfo, e.getMessage(), null);
        }

    }

    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean hasAppOpenAd() {
        return appOpenAd != null;
    }


    @Override
    public String getProvider() {
        return "admob";
    }
}
