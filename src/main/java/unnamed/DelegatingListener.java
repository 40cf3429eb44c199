/*
 * ClientStreamListener that forwards each callback unchanged to whatever getDelegate returns.
 * Subclasses supply the delegate and may override single callbacks to intercept them. getDelegate
 * is called afresh on every callback, so the target can change between calls.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.StreamListener.MessageProducer;

public abstract class DelegatingListener implements ClientStreamListener {

    @Override
    public void messagesAvailable(MessageProducer callback) {
        getDelegate().messagesAvailable(callback);
    }

    @Override
    public void onReady() {
        getDelegate().onReady();
    }

    @Override
    public void closed(Status status, Metadata headers) {
        getDelegate().closed(status, headers);
    }

    @Override
    public void headersRead(Metadata headers) {
        getDelegate().headersRead(headers);
    }

    /**
     * This overload forwards on its own instead of routing through the three-argument version
     * above, so the delegate receives exactly the overload that was invoked.
     */
    @Override
    public void closed(Status status, RpcProgress result, Metadata headers) {
        getDelegate().closed(status, result, headers);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("delegate", getDelegate()).toString();
    }

    public abstract ClientStreamListener getDelegate();
}
