/*
 * Initializes FineSdk with the app key and records that this was done.
 */
package unnamed;

import com.fineboost.ads.FineSdk;

public class FineboostInitializer {
    public static boolean initialized;

    public static void init() {
        FineSdk.getInstance().init(AppInitializer.application, AppConfig.appKey);
        initialized = true;
    }
}
