package unnamed;

/**
 * Subclasses supply delegate(). sendMessage and start go straight to it; other calls follow
 * ForwardingCall.
 */
public abstract class DelegatingClientCall<ReqT, RespT> extends ForwardingCall<ReqT, RespT> {

  @Override
  public abstract Call<ReqT, RespT> delegate();

  @Override
  public void sendMessage(ReqT message) {
    delegate().sendMessage(message);
  }

  @Override
  public void start(Call.Listener<RespT> listener, Headers headers) {
    delegate().start(listener, headers);
  }
}
