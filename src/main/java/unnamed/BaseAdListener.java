package unnamed;

/**
 * Receives the events of an ad's lifecycle. Every callback does nothing by default, so the SDK's
 * own listener and the app's listener override only the ones they need.
 */
public class BaseAdListener {
    public void onAdInit(AdInfo adInfo) {
    }

    public void onAdStartLoad(AdInfo adInfo) {
    }

    public void onAdLoadSucceeded(AdInfo adInfo) {
    }

    public void onAdNoFound(AdInfo adInfo) {
    }

    public void onAdError(AdInfo adInfo, String message, Exception exception) {
    }

    public void onAdShow(AdInfo adInfo) {
    }

    public void onAdClicked(AdInfo adInfo) {
    }

    public void onAdViewEnd(AdInfo adInfo) {
    }

    public void onRewarded(AdInfo adInfo) {
    }

    public void onAdClosed(AdInfo adInfo) {
    }
}
