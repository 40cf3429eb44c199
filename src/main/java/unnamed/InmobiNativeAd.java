/*
 * Creates an InMobi native ad for the current activity and turns clicks on views other than
 * adContainer into ad-click reports through clickableAd.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

public class InmobiNativeAd extends BaseBannerContainer implements View.OnClickListener{

    public LinearLayout adContainer;
    public boolean clicked = false;
    public RelativeLayout clickableView;
    public InMobiNative clickableAd=null;
    public String placementId;
    public InMobiNative inMobiNative=null;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        if(inMobiNative!=null){
            inMobiNative =null;
        }
        try {
        if(GdprManager.currentActivity!=null) {
            // placementId is the second underscore-separated part of adId, parsed as a long. For
            // "a_123" that is 123, and a parse failure lands in the catch.
            String[] s = adInfo.adId.split("_");
            if(s.length>=1) {
                placementId = s[1];
            }
            long pid = Long.parseLong(placementId);
            inMobiNative = new InMobiNative(GdprManager.currentActivity, pid, createEventListener());
        }
            // Loading only starts when an activity was present; otherwise nothing is reported.
            if(inMobiNative!=null) {
                adSettings.onAdStartLoad(adInfo);
                inMobiNative.load();
                loading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            adSettings.onAdError(adInfo,"InMoBiAdNative start load error",e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == adContainer) {
            if (clicked) {
                clicked = false;
            }
            return;
        } else {
            // clickableView is the only view checked; a match sets clicked, which is cleared again
            // before reporting.
            View[] clickViews = {clickableView};
            for (View cv : clickViews) {
                if (v != null && v == cv) {
                    clicked = true;
                    break;
                }
            }
            if (clicked) {
                clicked = false;
                if(clickableAd!=null) {
                    //记录点击
                    clickableAd.reportAdClickAndOpenLandingPage();
                }
                return;
            }
        }
        if(clickableAd!=null) {
            clickableAd.reportAdClickAndOpenLandingPage();
        }

    }

    public final NativeAdEventListener createEventListener() {
        return new NativeAdEventListener() {

        };
    }

    @Override
    public String getProvider() {
        return "inmobi";
    }
}
