/*
 * Holds an ad size in density-independent units and converts it to pixels. A width of -1 means
 * full width, and a height of -2 means a height derived from the screen.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.fineboost.utils.DeviceUtils;

public final class AdSize2 {

    public final int width;
    public final int height;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The -1 sentinel passes through unchanged. Other widths are scaled by DeviceUtils.getDensity
     * and truncated.
     */
    public int getWidthPixels(Context ctx) {
        if (width != -1) {
            return (int) (width * DeviceUtils.getDensity(ctx));
        }
        return -1;
    }

    public int getHeightPixels(Context ctx) {
        if (height != -2) {
            return (int) (height * DeviceUtils.getDensity(ctx));
        }

        return getAdaptiveHeight(ctx);
    }

    /**
     * Uses the shorter screen side in dp, so rotation does not change the result. Under 468 gives
     * 50, 468 to 727 gives 60, and 728 or more gives 90, then the value is scaled back to pixels.
     * For example, 1080 px at density 3 is 360 dp, giving 150 px.
     */
    public static int getAdaptiveHeight(Context ctx) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float baseW = screenWidth > screenHeight ? screenHeight : screenWidth;
        float density = displayMetrics.density;
        int Dw = (int) (baseW / density);
        int smartBannerH = 50;
        if (Dw >= 320 && Dw < 468) {
            smartBannerH = 50;
        } else if (Dw >= 468 && Dw < 728) {
            smartBannerH = 60;
        } else if (Dw >= 728) {
            smartBannerH = 90;
        }
        return (int) (smartBannerH * density);
    }

    /**
     * The banner size of 320x50.
     */
    public static final AdSize2 BANNER = new AdSize2(320, 50);

    /**
     * Full width with a height adapted to the screen size.
     */
    public static final AdSize2 ADAPTIVE = new AdSize2(-1,
            -2);

    public static final AdSize2 MEDIUM_RECTANGLE = new AdSize2(320, 250);
}
