// Stand-in for Vungle's VungleNativeAd (vungle publisher SDK, not served).
package com.vungle.warren;

import android.view.View;

public interface VungleNativeAd {
    View renderNativeView();

    void setAdVisibility(boolean visible);
}
