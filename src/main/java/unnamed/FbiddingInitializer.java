package unnamed;

import com.facebook.biddingkit.bridge.BiddingKit;

/**
 * Bidding needs both BiddingKit and the Audience Network SDK.
 */
public class FbiddingInitializer {
    public static void init() {
        BiddingKit.init(AppInitializer.application);
        FacebookInitializer.init();
    }
}
