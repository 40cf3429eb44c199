package unnamed;

/**
 * Told when the consent step is done and when the app config has loaded. Both do nothing by
 * default, so a caller overrides the one it needs.
 */
public abstract class GdprCallback {
    public void onComplete() {
    }

    public void onConfigLoaded() {
    }
}
