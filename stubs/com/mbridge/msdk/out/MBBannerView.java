// Stand-in for Mintegral's MBBannerView (mbridge SDK, not served): a load shows a grey "Ad" placeholder
// and reports loaded, then the impression, on the main looper.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MBBannerView extends RelativeLayout {
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    /**
     * Size and ids are ignored, so the placeholder fills whatever size the view gets, while the
     * library sizes and targets its request by them.
     */
    public void init(BannerSize bannerSize, String placementId, String unitId) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadSuccessed();
                    listener.onLogImpression();
                }
            }
        });
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
