// Stand-in for the ad SDK's own BannerAdView (not served): its campaigns come from the maker's servers,
// which are not rebuilt, so a load is ready at once and showing puts a grey "Ad" placeholder of the set
// size in the view.
package com.yifants.adboost;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AdSize2;

public class BannerAdView extends FrameLayout {
    private BannerAdListener adListener;
    private AdSize2 adSize = AdSize2.BANNER;
    private boolean ready;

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
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        ready = false;
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(adSize.getWidthPixels(getContext()), adSize.getHeightPixels(getContext()), Gravity.CENTER));
    }
}
