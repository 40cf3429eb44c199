/*
 * Loads an AppLovin banner view for the zone id in adInfo and sets loading and ready from the
 * SDK's load callbacks. It reports start, success, error and click to adSettings, and
 * BannerManager later takes the view through getView.
 */
package unnamed;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

/**
 * AppLovin banner for the zone in adId.
 */
public class AppLovinBanner extends BaseAdBanner {
    public AppLovinAdView adView;

    @Override
    public String getProvider() {
        return "applovin";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // The SDK is started here on demand if nothing initialized it earlier.
        if (!AppLovinInitializer.initialized) {
            AppLovinInitializer.initialize();
        }
        // Each call builds a new view, replacing the one getView returned before.
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, adInfo.adId, AppInitializer.application);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loading = false;
                ready = true;
                adSettings.onAdLoadSucceeded(adInfo);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                loading = false;
                ready = false;
                // The numeric error code becomes the message, and no exception is passed.
                adSettings.onAdError(adInfo, String.valueOf(errorCode), null);
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                adSettings.onAdClicked(adInfo);
            }
        });
        adSettings.onAdStartLoad(adInfo);
        adView.loadNextAd();
    }

    @Override
    public View getView() {
        // Handing out the view clears ready, so isReady stays false until the next adReceived.
        ready = false;
        return adView;
    }
}
