// Stand-in for the ad SDK's own BannerAdView (not served): it hands on to the SDK's own AdViewController, which
// builds the banner (or, for MEDIUM_RECTANGLE, the native view) from a CampaignManager campaign; showing puts that
// view in this one and counts the impression.
package com.yifants.adboost;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AdError2;
import unnamed.AdSize2;
import unnamed.AdViewController;
import unnamed.AdViewHost;
import unnamed.AdViewListener;

public class BannerAdView extends FrameLayout {
    private BannerAdListener adListener;
    private AdSize2 adSize = AdSize2.BANNER;
    private AdViewController controller;
    private View adView;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize2 adSize) {
        this.adSize = adSize;
    }

    public boolean isReady() {
        return adView != null;
    }

    public void loadAd() {
        controller = new AdViewController();
        controller.setAdFormat(adSize);
        controller.setListener(new AdViewListener() {
            @Override
            public void onAdLoaded(AdViewHost host, View view) {
                adView = view;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(AdViewHost host, AdError2 error) {
                adView = null;
                if (adListener != null) {
                    adListener.onAdFailed(error.name());
                }
            }

            @Override
            public void onAdClicked(AdViewHost host) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        controller.attach(getContext());
    }

    public void show() {
        removeAllViews();
        if (adView != null) {
            addView(adView, new LayoutParams(adSize.getWidthPixels(getContext()), adSize.getHeightPixels(getContext())));
            adView = null;
            controller.trackImpression();
        }
    }
}
