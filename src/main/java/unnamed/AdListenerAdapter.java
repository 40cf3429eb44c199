/*
 * Supplies empty bodies for the AdEventListener lifecycle callbacks, so a subclass overrides only
 * the events it needs and every other event is ignored.
 */
package unnamed;

public abstract class AdListenerAdapter extends AdEventListener {

    @Override
    public void onLoaded(AdInfo adInfo) {

    }

    @Override
    public void onShown(AdInfo adInfo) {

    }

    @Override
    public void onShowFailed(AdInfo adInfo, String error) {
    }

    @Override
    public void onImpression(AdInfo adInfo) {
    }

    @Override
    public void onExpired(AdInfo adInfo) {
    }

    @Override
    public void onVideoCompleted(AdInfo adInfo) {
    }

    @Override
    public void onVideoStarted(AdInfo adInfo) {
    }


}
