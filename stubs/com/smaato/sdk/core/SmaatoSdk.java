// Stand-in for Smaato's SmaatoSdk (smaato-sdk, not served): init and targeting are accepted; getVersion
// is the API version the callers were written for.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static void init(Application application, Config config, String publisherId) {
    }

    public static void setAge(Integer age) {
    }

    public static String getVersion() {
        return "21.5.7";
    }
}
