package unnamed;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.fineboost.utils.AppUtils;

/**
 * Starts Chartboost with the app id and signature from the manifest meta-data.
 */
public class ChartboostInitializer {
    public static boolean initialized;

    public static void init(Activity activity) {
        if (!initialized) {
            Chartboost.startWithAppId(activity, AppUtils.getMetaDataInApp(activity, "ChartboostAppId"), AppUtils.getMetaDataInApp(activity, "ChartboostAppSignature"));
            initialized = true;
        }
    }
}
