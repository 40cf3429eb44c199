/*
 * Base for ad loaders, holding the loading and ready flags and the current AdInfo. load checks its
 * inputs, resets the timing fields and calls the loadAd hook. Subclasses report results through
 * adSettings. tryExpire clears a load that has run too long so that load can start again.
 */
package unnamed;

import android.text.TextUtils;

public abstract class AdLoader2 {
    /**
     * Starts as a fresh instance, so calls on it work even before setAdSettings is used.
     */
    public BaseAdListener adSettings = new BaseAdListener();
    public boolean ready = false;
    public boolean loading = false;
    public String placement = null;
    public AdInfo adInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo ad) {
        this.adInfo = ad;
    }

    public void setAdSettings(BaseAdListener m) {
        this.adSettings = m;
    }

    public abstract String getProvider();

    public abstract boolean isReady();

    /**
     * The placement argument is ignored here, so the answer is just isReady().
     */
    public boolean canShow(String placement) {
        return isReady();
    }

    /**
     * Does nothing for null info, an empty adId, or while loading. Otherwise it resets the
     * timing fields before loadAd runs.
     */
    public void load(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        // While loading is true, repeated calls are dropped until a result handler or tryExpire
        // clears it.
        if (!loading && !TextUtils.isEmpty(adInfo.adId)) {
            this.adInfo = adInfo;
            adInfo.loadStartTime = System.currentTimeMillis();
            this.adInfo.loadEndTime = 0;
            this.adInfo.expireTime = 0;
            loading = true;
            loadAd();
        }
    }

    public void loadAd() {

    }

    public void onClose() {

    }

    public void onDisplay() {

    }

    public void onReward() {

    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    /**
     * Expires only a load in progress that cannot show yet and has a start time. Example:
     * loadStartTime 10000 and ms 5000 expire at 15000 or later. adInfo is read only after loading
     * is true and canShow is false.
     */
    public boolean tryExpire(String dialog, int ms) {
        boolean b = loading && !canShow(dialog) && adInfo.loadStartTime > 0;
        if (b) {
            b = System.currentTimeMillis() - adInfo.loadStartTime >= ms;
        }
        if (b) {
            // Keeps the expiry moment, clears the start and end times, and resets both flags so
            // the next load call is accepted.
            adInfo.expireTime = System.currentTimeMillis();
            adInfo.loadStartTime = 0;
            adInfo.loadEndTime = 0;
            loading = false;
            ready = false;
        }
        return b;
    }
}
