// Stand-in for Aliyun SLS Android SDK's SLSLog (not served): writes to android.util.Log.
package com.aliyun.sls.android.sdk;

import android.util.Log;

public class SLSLog {
    public static void logError(String message) {
        Log.e("SLS", message);
    }
}
