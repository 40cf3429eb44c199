/*
 * Creates a display container for banner loaders. On the first load it converts a 320 x 250 dp
 * size to pixels using the display density and keeps it in static fields shared by all subclasses;
 * each instance then creates one RelativeLayout of that size with the configured background color.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * AdLoader 子类持有展示容器
 */
public abstract class BaseBannerContainer extends AdLoader2 {
    public RelativeLayout container;

    /**
     * Static, so measured once per process; both zero means not yet measured.
     */
    public static int adWidth = 0;// banner 宽
    public static int adHeight = 0;// banner 高
    @Override
    public void load(AdInfo adInfo) {
        super.load(adInfo);
        if (adWidth == 0 && adHeight == 0) {
            WindowManager wm = (WindowManager) AppInitializer.application.getSystemService(Context.WINDOW_SERVICE);
            // Returning here also skips creating the container, so getContainer stays null.
            if (wm == null) {
                return;
            } else {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealMetrics(metrics);
                } else {
                    display.getMetrics(metrics);
                }
                float density = metrics.density;
                // For density 2.0 this gives 640 x 500 px.
                adWidth = (int) (320 * density);
                adHeight = (int) (250 * density);
            }
        }

        // Built once per instance; later loads reuse it and keep its first size.
        if(container == null) {
            container=new RelativeLayout(AppInitializer.application);
            RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(adWidth, adHeight);
            container.setLayoutParams(cp);
            container.setBackgroundColor(AdConfigFlags.backgroundColor);
        }
    }

    public View getContainer() {
        return container;
    }
}
