// Stand-in for Mintegral's BannerSize (mbridge SDK, not served): a size type and its dp dimensions.
package com.mbridge.msdk.out;

public class BannerSize {
    public BannerSize(int sizeType, int width, int height) {
    }
}
