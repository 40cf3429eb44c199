// Stand-in for AdMob's InitializationStatus (play-services-ads, not served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
