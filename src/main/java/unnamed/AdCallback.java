package unnamed;

/**
 * Answer to AdController.showInterstitial: closed after showing, or failed (no ad shown).
 */
public interface AdCallback {
    void onAdClosed();

    void onAdFailed();
}
