package unnamed;

import com.inmobi.sdk.InMobiSdk;

/**
 * Starts the InMobi SDK with the account id taken from the configured placement ids.
 */
public class InmobiInitializer {
    public static void init() {
        InMobiSdk.init(AppInitializer.application, AdConfigService.getInstance().inmobiId);
    }
}
