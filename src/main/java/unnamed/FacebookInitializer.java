/*
 * Initializes the Audience Network SDK with the shared application, skipping the call when it is
 * already initialized.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;

public class FacebookInitializer {
    public static void init() {
        if (!AudienceNetworkAds.isInitialized(AppInitializer.application)) {
            AudienceNetworkAds.initialize(AppInitializer.application);
        }
    }
}
