// Stand-in for Pangle's TTFullScreenVideoAd (open_ad_sdk, not served).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
