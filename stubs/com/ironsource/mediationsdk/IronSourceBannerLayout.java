// Stand-in for ironSource's IronSourceBannerLayout (mediationsdk, not served): no ad service; a load
// failure sent to it is logged.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    public void sendBannerAdLoadFailed(IronSourceError error) {
        Log.d("IronSource", "banner load failed: " + error.getErrorCode() + " " + error.getErrorMessage());
    }
}
