package unnamed;

import com.fineboost.utils.DLog;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Starts the Vungle SDK with the app id taken from the configured placement ids ("appId_placement").
 */
public class VungleInitializer {
    public static boolean initialized;

    public static void init() {
        Vungle.init(AdConfigService.getInstance().vungleId, AppInitializer.application, new InitCallback() {
            @Override
            public void onSuccess() {
                initialized = true;
            }

            @Override
            public void onError(VungleException exception) {
                DLog.e("Vungle init error: " + exception.getLocalizedMessage());
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
            }
        });
    }

    /**
     * The placement part of a configured id: "app_PLACEMENT" gives "PLACEMENT", an id without "_"
     * gives null.
     */
    public static String getPlacementId(String adId) {
        int pos = adId == null ? -1 : adId.indexOf("_");
        return pos < 0 ? null : adId.substring(pos + 1);
    }
}
