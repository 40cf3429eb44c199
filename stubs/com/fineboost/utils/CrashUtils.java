// Stand-in for the ad SDK's CrashUtils (not served): logs uncaught exceptions, then hands them on.
package com.fineboost.utils;

import android.content.Context;

public class CrashUtils {
    private static final CrashUtils instance = new CrashUtils();

    public static CrashUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                DLog.e("uncaught exception in " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
