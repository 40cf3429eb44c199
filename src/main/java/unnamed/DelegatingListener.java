package unnamed;

import com.google.common.base.MoreObjects;

/**
 * Forwards each callback to getDelegate(), which is called again on every call. A subclass may
 * therefore change its delegate between callbacks.
 */
public abstract class DelegatingListener implements StreamListener {

    @Override
    public void onCallback(CallbackSource.Callback callback) {
        getDelegate().onCallback(callback);
    }

    @Override
    public void onFinish() {
        getDelegate().onFinish();
    }

    @Override
    public void onProgress(Status status, Headers headers) {
        getDelegate().onProgress(status, headers);
    }

    @Override
    public void onError(Headers headers) {
        getDelegate().onError(headers);
    }

    @Override
    public void onResult(Status status, StreamListener.Outcome result, Headers headers) {
        getDelegate().onResult(status, result, headers);
    }

    @Override
    public String toString() {
        // Shows whichever delegate is current when toString is called.
        return MoreObjects.toStringHelper(this).add("delegate", getDelegate()).toString();
    }

    public abstract StreamListener getDelegate();
}
