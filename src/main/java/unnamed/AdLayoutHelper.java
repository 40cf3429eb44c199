/*
 * Sizes an ad banner's container, icon and text from the global banner style and size unit,
 * writing the results into the passed holder's fields. Style 0 gives a fixed 320 by 50 box. Any
 * other style gives full width, with a height picked by OrientationUtils.sizeUnit.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdLayoutHelper {
    public RelativeLayout.LayoutParams layoutParams;
    public TextView titleView;
    public TextView bodyView;
    public ViewGroup.LayoutParams iconLayoutParams;

    /**
     * Requires iconLayoutParams, titleView and bodyView to be set already. Only layoutParams is
     * replaced; the icon params are changed in place. The icon side is always the banner height
     * minus 8, times OrientationUtils.scale. For example, scale 2 with the 728 unit gives a 180 px
     * tall row and a 164 px icon.
     */
    public static void applyLayout(AdLayoutHelper layout) {
        if (AdConfigService.bannerStyle == 0) {
            layout.layoutParams = new RelativeLayout.LayoutParams((int)(320.0F * OrientationUtils.scale), (int)(50.0F * OrientationUtils.scale));

            layout.iconLayoutParams.height = ((int)(OrientationUtils.scale * 42.0F));
            layout.iconLayoutParams.width = ((int)(OrientationUtils.scale * 42.0F));

            // setTextSize(float) takes scaled pixels, so text sizes are not multiplied by scale.
            layout.titleView.setTextSize(12.0F);
            layout.bodyView.setTextSize(10.0F);
        } else {
            switch (OrientationUtils.sizeUnit) {
                case OrientationUtils.ADSIZE_UNIT_728:

                    // -1 is MATCH_PARENT, so the banner spans its parent's width.
                    layout.layoutParams = new RelativeLayout.LayoutParams(-1, (int)(90.0F * OrientationUtils.scale));

                    layout.iconLayoutParams.height = ((int)(OrientationUtils.scale * 82.0F));
                    layout.iconLayoutParams.width = ((int)(OrientationUtils.scale * 82.0F));

                    layout.titleView.setTextSize(16.0F);
                    layout.bodyView.setTextSize(14.0F);
                    break;

                case OrientationUtils.ADSIZE_UNIT_468:

                    layout.layoutParams = new RelativeLayout.LayoutParams(-1, (int)(60.0F * OrientationUtils.scale));

                    layout.iconLayoutParams.height = ((int)(OrientationUtils.scale * 52.0F));
                    layout.iconLayoutParams.width = ((int)(OrientationUtils.scale * 52.0F));

                    layout.titleView.setTextSize(14.0F);
                    layout.bodyView.setTextSize(12.0F);
                    break;

                default:

                    layout.layoutParams = new RelativeLayout.LayoutParams(-1, (int)(50.0F * OrientationUtils.scale));

                    layout.iconLayoutParams.height = ((int)(OrientationUtils.scale * 42.0F));
                    layout.iconLayoutParams.width = ((int)(OrientationUtils.scale * 42.0F));

                    layout.titleView.setTextSize(12.0F);
                    layout.bodyView.setTextSize(10.0F);
            }
        }
    }
}
