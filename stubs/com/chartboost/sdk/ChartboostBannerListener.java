// Stand-in for Chartboost's ChartboostBannerListener (chartboost-sdk, not served).
package com.chartboost.sdk;

public interface ChartboostBannerListener {
}
