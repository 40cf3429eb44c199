package unnamed;

/**
 * a4g video slot. The a4g SDK is not part of this app, so AdSdkChecker reports the network absent and
 * AdAdapterFactory never builds this adapter; a load that reaches it fails at once.
 */
public class A4gVideo extends BaseVideoAd {
    @Override
    public String getProvider() {
        return "a4g";
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadAd() {
        loading = false;
        adSettings.onAdError(adInfo, "a4g SDK is not in the app", null);
    }
}
