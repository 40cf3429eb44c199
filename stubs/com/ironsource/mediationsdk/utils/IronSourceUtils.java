// Stand-in for ironSource's IronSourceUtils (mediationsdk, not served): the SDK version is the API
// version the callers were written for.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "7.1.1";
    }
}
