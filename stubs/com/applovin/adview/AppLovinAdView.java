// Stand-in for AppLovin's banner AppLovinAdView (applovin-sdk, not served): a load shows a grey "Ad"
// placeholder and reports the ad received on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize adSize;
    private AppLovinAdLoadListener loadListener;

    /**
     * zoneId is ignored, so every zone loads the same placeholder.
     */
    public AppLovinAdView(AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * This stub drops the listener, so no click is ever reported, unlike the real view.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void loadNextAd() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density), Gravity.CENTER));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.adReceived(new AppLovinAd() {
                    });
                }
            }
        });
    }
}
