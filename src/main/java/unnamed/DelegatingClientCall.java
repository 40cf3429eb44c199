/*
 * gRPC ForwardingClientCall whose subclasses supply the target call; start and sendMessage pass
 * their arguments straight to delegate().
 */
package unnamed;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

public abstract class DelegatingClientCall<ReqT, RespT> extends ForwardingClientCall<ReqT, RespT> {

  /**
   * Called on every forwarded method, so it must return a usable call each time.
   */
  @Override
  public abstract ClientCall<ReqT, RespT> delegate();

  @Override
  public void sendMessage(ReqT message) {
    delegate().sendMessage(message);
  }

  @Override
  public void start(ClientCall.Listener<RespT> listener, Metadata headers) {
    delegate().start(listener, headers);
  }
}
