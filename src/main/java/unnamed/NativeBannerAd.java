/*
 * Loads one unified native ad through the Mobile Ads AdLoader and renders it as a banner-style
 * view with icon, headline, body and call-to-action. loadAd starts the request. The loaded
 * listener stores the ad and sets ready, while the AdListener from createAdListener clears ready
 * on failure or open, and both report to adSettings. getView then builds a fresh container from
 * the stored ad, so a load must succeed first. ready, loading, adSettings and adInfo are used here
 * without being declared, so they are inherited from BaseAdBanner.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yifants.ads.R;

public class NativeBannerAd extends BaseAdBanner {

    /**
     * Most recently loaded ad, read by buildAdView. When a different ad arrives, the previous one
     * is destroyed and replaced.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Wrapper handed out by getView. It is recreated on each build, so an earlier container is
     * never refilled.
     */
    public RelativeLayout adContainer;
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener =
            new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // The old ad is destroyed only if it is a different object, so a repeated callback
            // with the same ad never destroys the ad being kept.
            if (nativeAd != null && nativeAd != unifiedNativeAd) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;
            // The flags are set before adSettings is told of the success, so isReady already
            // returns true inside that callback.
            ready = true;
            loading = false;
            adSettings.onAdLoadSucceeded(adInfo);
        }
    };

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // The SDK is initialized lazily on the first load, using the activity held by
            // GdprManager.
            if (!AdMobInitializer.initialized) {
                AdMobInitializer.initialize(GdprManager.currentActivity);
            }
            adSettings.onAdStartLoad(adInfo);
            // The loader uses the application context and the ad unit id carried in adInfo.
            AdLoader.Builder builder = new AdLoader.Builder(AppInitializer.application, adInfo.adId);
            builder.forUnifiedNativeAd(adLoadedListener);
            AdListener adListener = createAdListener();
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            AdRequest adRequest = AdRequestFactory.create();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public View getView() {
        // A new view is built on every call. With no stored ad, the previously built container, or
        // null, is returned.
        buildAdView();
        return adContainer;
    }

    public final AdListener createAdListener() {
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On failure both flags are cleared, and the code and message are joined with a
                // space, e.g. code 3 with message m becomes "3 m".
                ready = false;
                loading = false;
                adSettings.onAdError(adInfo, error.getCode() + " " + error.getMessage(), null);
            }

            @Override
            public void onAdOpened() {
                DLog.d("ADUNativeBanner onAdOpened");
                // An open is reported as a click, and the ad stops counting as ready.
                ready = false;
                adSettings.onAdClicked(adInfo);
            }
        };
        return adListener;
    }

    public void buildAdView() {
        if (nativeAd == null) {
            ready = false;
            return;
        }
        adContainer = new RelativeLayout(AppInitializer.application);
        LayoutInflater inflater = (LayoutInflater)AppInitializer.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, the new empty container stays in adContainer and is what getView
        // returns.
        if (inflater == null) {
            return;
        }
        UnifiedNativeAdView adRoot = (UnifiedNativeAdView)inflater.inflate(R.layout.yifants_banner_admob, null);
        ImageView adnative_banner_iconImage = adRoot.findViewById(R.id.yifants_adIconImageView);
        TextView adnative_banner_title = adRoot.findViewById(R.id.yifants_adTitleTextView);
        TextView adnative_banner_desc = adRoot.findViewById(R.id.yifants_adDescTextView);

        // Icon params and text views go into the helper, and applyLayout fills layoutParams. The
        // results are then copied onto the icon and the container.
        AdLayoutHelper layoutHelper = new AdLayoutHelper();
        layoutHelper.iconLayoutParams = adnative_banner_iconImage.getLayoutParams();
        layoutHelper.titleView = adnative_banner_title;
        layoutHelper.bodyView = adnative_banner_desc;

        AdLayoutHelper.applyLayout(layoutHelper);
        adnative_banner_iconImage.setLayoutParams(layoutHelper.iconLayoutParams);
        adContainer.setLayoutParams(layoutHelper.layoutParams);

        // addView throws if the child already has a parent, so any parent is detached first.
        if (adRoot.getParent() != null) {
            ((ViewGroup)adRoot.getParent()).removeView(adRoot);
        }
        ImageView adnative_banner_iconImage_ = adRoot.findViewById(R.id.yifants_adIconImageView);
        TextView adnative_banner_title_ = adRoot.findViewById(R.id.yifants_adTitleTextView);
        TextView adnative_banner_desc_ = adRoot.findViewById(R.id.yifants_adDescTextView);
        TextView adnative_banner_callToAction = adRoot.findViewById(R.id.yifants_installBtn);

        if (DeviceUtils.isPad(AppInitializer.application)) {
            // On tablets the button width is fixed at 6 ems.
            adnative_banner_callToAction.setEms(6);
        }

        try {
            String adnative_banner_installBtnStr = nativeAd.getCallToAction();
            String adnative_banner_titleStr = nativeAd.getHeadline();
            String adnative_banner_descStr = nativeAd.getBody();
            NativeAd.Image adnative_banner_icon = nativeAd.getIcon();
            DLog.d("adnative_banner_iconImage is null: " + (adnative_banner_icon == null));
            // The icon is optional; without one, the image view keeps whatever the layout gives
            // it.
            if (adnative_banner_icon != null) {
                DLog.d("adnative_banner_iconImage uri: " + adnative_banner_icon.getUri());
                adnative_banner_iconImage_.setImageDrawable(adnative_banner_icon.getDrawable());
            }
            adnative_banner_title_.setText(adnative_banner_titleStr);
            adnative_banner_desc_.setText(adnative_banner_descStr);
            adnative_banner_callToAction.setText(adnative_banner_installBtnStr);

            // Each child is registered with the UnifiedNativeAdView before setNativeAd is called,
            // so the SDK can attach click handling and impressions to them.
            adRoot.setHeadlineView(adnative_banner_title_);
            adRoot.setIconView(adnative_banner_iconImage_);
            adRoot.setBodyView(adnative_banner_desc_);
            adRoot.setCallToActionView(adnative_banner_callToAction);
            adRoot.setNativeAd(nativeAd);

            adContainer.removeAllViews();
            adContainer.addView(adRoot);
            // Once displayed, the ad is marked not ready, so isReady stays false until the next
            // load succeeds, even though nativeAd is still held.
            loading = false;
            ready = false;
        } catch (Exception e) {
            // A failure while filling the views leaves the freshly created container empty and the
            // flags unchanged.
            DLog.e("updateAdView error", e);
        }
    }

    @Override
    public String getProvider() {
        // Fixed provider key reported for this ad type.
        return "adnative";
    }
}
