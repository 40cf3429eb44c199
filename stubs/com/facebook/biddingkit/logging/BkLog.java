// Stand-in for Facebook BiddingKit's BkLog (not served): writes to android.util.Log.
package com.facebook.biddingkit.logging;

import android.util.Log;

public class BkLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
