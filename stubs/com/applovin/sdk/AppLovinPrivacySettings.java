// Stand-in for AppLovin's AppLovinPrivacySettings (applovin-sdk, not served): settings are accepted and
// have no effect.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
