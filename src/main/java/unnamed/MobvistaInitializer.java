package unnamed;

import com.fineboost.utils.AppUtils;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

/**
 * Starts the Mintegral SDK with the app id and key from the manifest meta-data.
 */
public class MobvistaInitializer {
    public static boolean initialized;

    public static void init() {
        if (!initialized) {
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            sdk.init(sdk.getMBConfigurationMap(AppUtils.getMetaDataInApp(AppInitializer.application, "MOBVISTA_APPID"),
                    AppUtils.getMetaDataInApp(AppInitializer.application, "MOBVISTA_APPKEY")), AppInitializer.application);
            initialized = true;
        }
    }
}
