package unnamed;

/**
 * Base of the full-screen adapters. show records the page the ad is shown on; subclasses call it
 * and then show their network's ad.
 */
public abstract class AdControllerBase extends AdLoader2 {
    public void show(String page) {
        adInfo.page = page;
    }
}
