/*
 * loadAd builds an AdMob AdLoader for adInfo.adId. Its callbacks set the shared ready and loading
 * flags and report to adSettings, and adLoadedListener stores the result in nativeAd. show must
 * follow a successful load: it calls updateAdView to inflate a layout and bind nativeAd to it,
 * installs the touch and close listeners, opens an InterstitialDialog around container and clears
 * ready. The close button and the back key both reach destroyAd through closeFromClick, which
 * dismisses the dialog, destroys the ad and reports the close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yifants.ads.R;

/**
 * Shows a native ad as a full-screen interstitial. It loads one UnifiedNativeAd, inflates a layout
 * for the current orientation, hosts it in a dialog, and reports lifecycle events through
 * adSettings.
 */
public class AdmobNativeInterstitial extends AdControllerBase{

    /**
     * View references filled by updateAdView on each show from the freshly inflated layout;
     * setupClickListeners and dismissView rely on them being set.
     */
    public UnifiedNativeAdView adView;
    public ImageView iconView;
    public View closeButton;
    public TextView closeText;
    public MediaView mediaView;
    public View buttonLayout;
    public ViewGroup container;
    /**
     * Created anew on every successful show; dismissView closes it.
     */
    public InterstitialDialog dialog;
    public UnifiedNativeAd nativeAd;
    /**
     * Set by the media, icon and button touch listeners, then read and cleared by the root layout
     * listener.
     */
    public boolean touched = false;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // The catch resets both flags and reports the exception message as an ad error, so a
        // failing builder or request ends the load attempt.
        try{
            adSettings.onAdInit(adInfo);
            // If AdMob is not yet initialized when a load starts, it is initialized here with the
            // current activity.
            if(!AdMobInitializer.initialized) {
                AdMobInitializer.initialize(GdprManager.currentActivity);
            }
            VideoOptions videoOptions = new VideoOptions.Builder() .setStartMuted(true) .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
            // The loader uses the application context and adInfo.adId as the ad unit. It hands the
            // ad itself to adLoadedListener and load failures and opens to the AdListener.
            AdLoader.Builder builder = new AdLoader.Builder(AppInitializer.application, adInfo.adId);
            builder.forUnifiedNativeAd(adLoadedListener);
            builder.withNativeAdOptions(adOptions);
            AdListener adListener = createAdListener();
            builder.withAdListener(adListener);
            AdLoader adLoader= builder.build();
            adLoader.loadAd(AdRequestFactory.create());
            adSettings.onAdStartLoad(adInfo);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("loadAd error",e);
            ready = false;
            loading = false;
            adSettings.onAdError(adInfo, "loadAd error " + e.getMessage(), null);
        }
    }

    @Override
    public void destroy() {
        try {
            dismissView();
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            DLog.e("onDestroy error",e);
        }
    }

    @Override
    public void show(String placement) {
        adInfo.page = placement;
        long showAdPoint = System.currentTimeMillis();

        // updateAdView runs first because it clears ready when no ad has loaded, and it rebuilds
        // container and the view fields the next steps use.
        updateAdView();
        if(isReady()) {
            //愚蠢的规避下null
            if(container==null) {
                return;
            }
            setupClickListeners();
            // The dialog is hosted on the current activity with the library's dialog style, and
            // container fills it.
            dialog = new InterstitialDialog(GdprManager.currentActivity, R.style.yifants_dialog);
            dialog.setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
            // ready is cleared once shown, so another show needs a new load.
            ready = false;
            adSettings.onAdShow(adInfo);
        }
    }


    /**
     * Back presses close the ad the same way as the close button, through closeFromClick.
     */
    public class InterstitialDialog extends Dialog {
        public InterstitialDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onBackPressed() {
            closeFromClick(AdmobNativeInterstitial.this);
        }
    }

    /**
     * Null checks make this a no-op when nothing is shown. adView is detached from its parent
     * before the dialog is dismissed, and dismiss errors are only logged.
     */
    public void dismissView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            DLog.e("finish error",e);
        }

    }


    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener
        = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // Keeps the loaded ad for updateAdView and hooks up the video callbacks before marking
            // it ready and reporting success.
            nativeAd=unifiedNativeAd;
            com.google.android.gms.ads.VideoController vc = nativeAd.getMediaContent().getVideoController();
            // Logs when the ad has no video asset.
            if (!vc.hasVideoContent()) {
                DLog.d("adnative_Interstitial_loadAd:  AdnativeInterstitial video no ad!!! hasInterstitialVideoContent:"+vc.hasVideoContent());
            }
            vc.setVideoLifecycleCallbacks(videoCallbacks);
            ready = true;
            loading = false;
            adSettings.onAdLoadSucceeded(adInfo);
        }
    };



    public void setupClickListeners() {
        adView.findViewById(R.id.yifants_rootLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The root listener consumes every event except an ACTION_DOWN that arrives while
                // touched is set; it lets that one through after clearing the flag.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && touched) {
                    touched = false;
                    return false;
                }
                return true;
            }
        });
        // The media, icon and button listeners only set touched and return false, so those views
        // still handle the event themselves.
        mediaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = true;
                return false;
            }
        });
        iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = true;
                return false;
            }
        });
        buttonLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = true;
                return false;
            }
        });
        // The close button is shown and the close text hidden each time the listeners are
        // installed.
        closeButton.setVisibility(View.VISIBLE);
        closeText.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFromClick(AdmobNativeInterstitial.this);
            }
        });
    }

    /**
     * Shared close path for the close button and the dialog's back key.
     */
    public static void closeFromClick(AdmobNativeInterstitial ad) {
        ad.destroyAd();
    }

    public final AdListener createAdListener() {
        return new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                ready = false;
                loading = false;
                adSettings.onAdError(adInfo, errorCode.getCode()+" "+errorCode.getMessage(), null);
            }

            @Override
            public void onAdOpened() {
                adSettings.onAdClicked(adInfo);
            }

        };
    }

    /**
     * Dismisses the view, destroys the native ad and reports the close; nativeAd itself stays
     * assigned.
     */
    public final void destroyAd() {
        dismissView();

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        adSettings.onAdClosed(adInfo);
    }



    public void updateAdView() {
        // Without a loaded ad, ready is cleared and nothing is built, so show then does nothing.
        if(nativeAd==null){
            this.ready = false;
            return;
        }
        // A new container is created per call, so each show hosts a fresh view tree.
        container = new RelativeLayout(AppInitializer.application);
        LayoutInflater inflater = (LayoutInflater) AppInitializer.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater==null) {
            return;
        }
        // Landscape uses one layout. Portrait picks a tablet or phone layout via DeviceUtils.isPad
        // and stretches it to fill the screen.
        int o = OrientationUtils.getOrientation();
        if (o == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏设备默认加载横屏的layout
            adView = (UnifiedNativeAdView) inflater.inflate(R.layout.yifants_interstitial_l_admob, null);
        } else if (o == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏设备加载两种
            if(DeviceUtils.isPad(AppInitializer.application)){
                adView = (UnifiedNativeAdView) inflater.inflate(R.layout.yifants_interstitial_p_admob_4, null);
            }else{
                adView = (UnifiedNativeAdView) inflater.inflate(R.layout.yifants_interstitial_p_admob_2, null);
            }
            fitToScreen(adView);
        }

        // The close button gets WRAP_CONTENT params aligned to the parent's left edge, replacing
        // the params it had in the layout.
        RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        b.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeButton = adView.findViewById(R.id.yifants_closeBtn);
        closeButton.setLayoutParams(b);
        closeText = adView.findViewById(R.id.yifants_nativeAdClose);
        iconView = adView.findViewById(R.id.yifants_nativeAdIcon);
        TextView headlineView = adView.findViewById(R.id.yifants_nativeAdTitle);
        TextView bodyView = adView.findViewById(R.id.yifants_nativeAdDesc);
        mediaView = adView.findViewById(R.id.yifants_nativeAdMedia);
        TextView callToActionView = adView.findViewById(R.id.yifants_nativeAdCallToAction);
        buttonLayout = adView.findViewById(R.id.yifants_buttonLayout);

        String callToAction = null;
        String headline = null;
        String body = null;
        try {
            callToAction = nativeAd.getCallToAction();
            headline = nativeAd.getHeadline();
            body = nativeAd.getBody();


            headlineView.setText(headline);
            {
                // 设置icon
                NativeAd.Image iconImage = nativeAd.getIcon();

                // The icon is optional: a null icon only logs and leaves iconView as inflated.
                DLog.d("adnative_interstitial_iconImage is null: " + (iconImage == null));
                if (iconImage != null) {
                    Uri uri = iconImage.getUri();
                    DLog.d("adnative_interstitial_iconImage uri: " + uri);
                    iconView.setImageDrawable(iconImage.getDrawable());
                }
            }
            bodyView.setText(body);

            callToActionView.setText(callToAction);


            adView.setHeadlineView(headlineView);    //设置标题控件
            adView.setIconView(iconView);
            adView.setBodyView(bodyView);
            // The whole yifants_adLayout is registered as the call-to-action view, while
            // callToActionView only displays the call-to-action text.
            adView.setCallToActionView(adView.findViewById(R.id.yifants_adLayout));     //设置优先点击按钮控件
            adView.setMediaView(mediaView);
            adView.setNativeAd(nativeAd);

            // container is cleared before adding, so it holds only this adView.
            container.removeAllViews();
            container.addView(adView);

            //设置大图
            int childCount = mediaView.getChildCount();

            // Runs after setNativeAd and addView, stretching whichever ImageView children
            // mediaView has at this point with FIT_XY.
            for(int i=0;i<childCount;i++) {
                View childAt = mediaView.getChildAt(i);
                if(childAt instanceof ImageView) {
                    ((ImageView)childAt).setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        }catch (Exception e) {
            // Any failure while binding is only logged, so the view may be left partly filled.
            DLog.e("updateAdView error",e);
        }


    }

    /**
     * Stretches the portrait layout over the whole screen.
     */
    public final void fitToScreen(UnifiedNativeAdView view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each callback only defers to the base implementation; the load listener registers this
     * object on the ad's video controller.
     */
    public com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks videoCallbacks = new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoMute(boolean isMute) {
            super.onVideoMute(isMute);
        }

        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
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


    @Override
    public String getProvider() {
        return "adnative";
    }
}
