// Stand-in for AdMob's MediaContent (play-services-ads, not served).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
