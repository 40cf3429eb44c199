// Stand-in for the ad SDK's DLog (not served): debug and error logging through android.util.Log.
package com.fineboost.utils;

import android.util.Log;

public class DLog {
    private static boolean debug;
    private static String flag = "DLog";

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        DLog.debug = debug;
    }

    public static void setFlag(String flag) {
        DLog.flag = flag;
    }

    public static void setSdkSode(int sdkCode) {
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(flag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String adType, String page, String msg) {
        d(tag + " [" + adType + "/" + page + "] " + msg);
    }

    public static void d(String tag, String action, String adName, String adType, String page, String msg) {
        d(tag + "." + action + " [" + adName + "/" + adType + "/" + page + "] " + msg);
    }

    public static void fc(String msg) {
        Log.i(flag, msg);
    }

    public static void e(String msg) {
        Log.e(flag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(flag, String.valueOf(throwable), throwable);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(flag, msg, throwable);
    }
}
