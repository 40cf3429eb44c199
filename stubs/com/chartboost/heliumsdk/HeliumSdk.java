// Stand-in for Chartboost Helium's HeliumSdk (not served): starting succeeds on the main looper; privacy
// and debug settings are accepted. getVersion is the API version the callers were written for.
package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HeliumSdk {
    public static String getVersion() {
        return "2.2.1";
    }

    public static void setSubjectToCoppa(boolean isSubject) {
    }

    public static void setSubjectToGDPR(boolean isSubject) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void start(Context context, String appId, String appSignature, final HeliumSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.didInitialize(null);
            }
        });
    }

    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }
}
