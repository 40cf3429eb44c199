/*
 * Declares callbacks for an ad's load, show, click, close, impression, expiry and video start and
 * end, all receiving the AdInfo involved; the failure callbacks add a message, and load failure
 * also an exception.
 */
package unnamed;

public abstract class AdEventListener {
    public abstract void onLoaded(AdInfo adInfo);
    public abstract void onShown(AdInfo adInfo);

    public abstract void onLoadFailed(AdInfo adInfo, String msg, Exception ex);
    public abstract void onShowFailed(AdInfo adInfo, String msg);

    public abstract void onClicked(AdInfo adInfo);
    public abstract void onClosed(AdInfo adInfo);
    public abstract void onImpression(AdInfo adInfo);
    public abstract void onExpired(AdInfo adInfo);

    public abstract void onVideoCompleted(AdInfo adInfo);
    public abstract void onVideoStarted(AdInfo adInfo);
}
