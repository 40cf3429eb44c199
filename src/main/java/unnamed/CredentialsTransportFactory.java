/*
 * Wraps a transport factory so every client transport it creates is a CredentialsTransport; the
 * executor service and close go straight to the delegate. For a new stream whose call options
 * carry credentials, a CredentialsApplier is created, the credentials apply request metadata to it
 * on the call's executor or else the app executor, and the applier's stream is returned. Without
 * credentials the delegate's stream is returned as is.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.net.SocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CredentialsTransportFactory implements TransportFactory{

  public final TransportFactory delegate;
  public final Executor appExecutor;

  /**
   * A null argument throws NullPointerException naming that argument.
   */
  public CredentialsTransportFactory(TransportFactory delegate, Executor appExecutor) {
    this.delegate = Preconditions.checkNotNull(delegate, "delegate");
    this.appExecutor = Preconditions.checkNotNull(appExecutor, "appExecutor");
  }

  @Override
  public ScheduledExecutorService getScheduledExecutorService() {
    return delegate.getScheduledExecutorService();
  }

  @Override
  public void close() {
    delegate.close();
  }

  @Override
  public Transport newClientTransport(
      SocketAddress addr, TransportFactory.Options connectOptions, TransportLogger channelLogger) {
    // The authority from the connect options is only null-checked by the constructor, not stored.
    return new CredentialsTransport(
        delegate.newClientTransport(addr, connectOptions, channelLogger),
        connectOptions.getAuthority());
  }

  public class CredentialsTransport extends ForwardingTransport {

    public final Transport delegate;

    public CredentialsTransport(Transport delegate, String authority) {
      this.delegate = Preconditions.checkNotNull(delegate, "delegate");
      Preconditions.checkNotNull(authority, "authority");
    }

    @Override
    public Transport getDelegate() {
      return delegate;
    }

    @Override
    public CallStream newStream(RpcMethod<?, ?> method, Headers headers, CallSettings callOptions) {
      CallCredentials creds = callOptions.getCredentials();
      if (creds != null) {
        final CredentialsApplier stream = new CredentialsApplier(
            delegate, method, headers, callOptions);

        CallCredentials.RequestInfo requestInfo = new CallCredentials.RequestInfo() {
        };

        // The call's own executor wins; the app executor is used only when the call has none.
        Executor more = MoreObjects.firstNonNull(callOptions.getExecutor(),appExecutor);
        try {
          creds.applyRequestMetadata(requestInfo, more, stream);
        } catch (Throwable t) {
          // An exception thrown by the credentials becomes a failure of this stream instead of
          // reaching the caller.
          stream.fail(Status.k
              .withDescription("Credentials should use fail() instead of throwing exceptions")
              .withCause(t));
        }
        // Returns without waiting, even if metadata is applied later on the executor.
        return stream.returnStream();
      } else {
        return delegate.newStream(method, headers, callOptions);
      }
    }
  }
}
