// Stand-in for Facebook Audience Network's AdSettings (audience-network-sdk, not served): settings are
// accepted and have no effect.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }

    public static void setMixedAudience(boolean mixedAudience) {
    }
}
