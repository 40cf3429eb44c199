// Stand-in for the Umeng common SDK (com.umeng.commonsdk): UMConfigure. No analytics service here:
// init is accepted and logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.d("Umeng", "init channel " + channel);
    }
}
