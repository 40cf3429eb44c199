/*
 * Loads one Google Mobile Ads unified native ad into an inherited banner container and reports
 * each stage through the inherited adSettings callbacks. loadAd starts the request. Later, the
 * loaded listener or the AdListener sets the inherited ready and loading flags and reports
 * success, failure or a click. Taking the container through getContainer clears ready, so each
 * loaded ad counts as ready only until it is handed out.
 */
package unnamed;

import android.view.View;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdmobNativeAd extends BaseBannerContainer {
    public UnifiedNativeAd nativeAd;

    /**
     * Destroys the previously held ad only when a different one arrives, so only the newest native
     * ad is kept alive. It marks the ad ready before reporting success, so listeners already see
     * isReady as true.
     */
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd paramNativeAd) {
            if (AdmobNativeAd.this.nativeAd != null && AdmobNativeAd.this.nativeAd != paramNativeAd) {
                AdmobNativeAd.this.nativeAd.destroy();
            }
            AdmobNativeAd.this.nativeAd = paramNativeAd;
            ready = true;
            loading = false;

            adSettings.onAdLoadSucceeded(adInfo);
        }
    };

    public AdmobNativeAd() {
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }

            @Override
            public void onVideoMute(boolean isMuted) {
                super.onVideoMute(isMuted);
            }

            @Override
            public void onVideoPause() {
                super.onVideoPause();
            }

            @Override
            public void onVideoPlay() {
                super.onVideoPlay();
            }

            @Override
            public void onVideoStart() {
                super.onVideoStart();
            }
        };
    }

    @Override
    public String getProvider() {
        return "adnative";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // SDK initialization uses GdprManager.currentActivity, while the loader itself is
            // built on AppInitializer.application.
            if (!AdMobInitializer.initialized) {
                AdMobInitializer.initialize(GdprManager.currentActivity);
            }

            adSettings.onAdStartLoad(adInfo);

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


            AdLoader.Builder builder = new AdLoader.Builder(AppInitializer.application, adInfo.adId);
            builder.forUnifiedNativeAd(adLoadedListener);
            builder.withNativeAdOptions(adOptions);
            // The AdListener covers failure and open events; the unified listener covers success.
            builder.withAdListener(createAdListener());

            AdLoader adLoader = builder.build();
            // Success or failure arrives later through adLoadedListener or onAdFailedToLoad.
            adLoader.loadAd(AdRequestFactory.create());

        } catch (Exception e) {
            // Swallowed, so the start may have been reported without a result following.
            e.printStackTrace();
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void onDisplay() {
        // The base display runs. The loaded native ad stays alive while shown and is destroyed
        // when a newer ad replaces it.
        super.onDisplay();
    }

    @Override
    public View getContainer() {
        // Clearing ready here makes isReady false as soon as the view is taken, so the same ad is
        // not offered twice.
        ready = false;
        return container;
    }

    public final AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError paramAdError) {
                ready = false;
                loading = false;
                // The error text is the numeric code and the SDK message joined by one space.
                adSettings.onAdError(adInfo, paramAdError.getCode() + " " + paramAdError.getMessage(), null);
            }

            @Override
            public void onAdOpened() {
                // An opened ad is reported as a click.
                adSettings.onAdClicked(adInfo);
            }
        };
    }
}
