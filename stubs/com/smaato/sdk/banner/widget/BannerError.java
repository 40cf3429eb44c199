// Stand-in for Smaato's BannerError (smaato-sdk, not served).
package com.smaato.sdk.banner.widget;

public enum BannerError {
}
