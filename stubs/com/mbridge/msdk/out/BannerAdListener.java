// Stand-in for Mintegral's BannerAdListener (mbridge SDK, not served).
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String errorInfo);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void onLeaveApp();

    void showFullScreen();

    void closeFullScreen();

    void onCloseBanner();
}
