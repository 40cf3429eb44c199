// Stand-in for Chartboost's ChartboostBanner (chartboost-sdk, not served): caching is done at once;
// showing puts a grey "Ad" placeholder in the view.
package com.chartboost.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ChartboostBanner extends FrameLayout {
    private boolean cached;

    /**
     * location, size and listener are ignored, and the listener never hears of a cache or a show.
     */
    public ChartboostBanner(Context context, String location, BannerSize size, ChartboostBannerListener listener) {
        super(context);
    }

    public void cache() {
        cached = true;
    }

    public boolean isCached() {
        return cached;
    }

    public void show() {
        cached = false;
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        addView(placeholder, new LayoutParams((int) (320 * density), (int) (50 * density), Gravity.CENTER));
    }

    public enum BannerSize {
        STANDARD
    }
}
