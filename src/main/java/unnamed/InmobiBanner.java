/*
 * Wraps an InMobi banner: each loadAd builds a new banner view for the parsed placement, attaches
 * a listener that sets ready and loading and forwards results to adSettings, and starts the load.
 * getView hands out the view and clears ready, so each load backs one display.
 */
package unnamed;

import android.view.View;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

/**
 * InMobi banner; the placement id is the number after "_" in adId.
 */
public class InmobiBanner extends BaseAdBanner {
    public InMobiBanner banner;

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
        // Long.parseLong throws NumberFormatException if the text after the underscore is not a
        // number; "app_123" gives placement 123.
        banner = new InMobiBanner(AppInitializer.application, Long.parseLong(IronSourceHelper.parseInstanceId(adInfo.adId)));
        banner.setListener(new BannerAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) {
                loading = false;
                ready = true;
                adSettings.onAdLoadSucceeded(adInfo);
            }

            @Override
            public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                loading = false;
                ready = false;
                adSettings.onAdError(adInfo, status.getMessage(), null);
            }
        });
        adSettings.onAdStartLoad(adInfo);
        banner.load();
    }

    @Override
    public View getView() {
        ready = false;
        return banner;
    }
}
