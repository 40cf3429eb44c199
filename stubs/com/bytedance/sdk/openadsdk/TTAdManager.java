// Stand-in for Pangle's TTAdManager (open_ad_sdk, not served).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    String getSDKVersion();

    TTAdNative createAdNative(Context context);
}
