/*
 * Base for gRPC stubs. Its static factories tag the call options with the BLOCKING stub type, and
 * the two-argument newStub uses CallOptions.DEFAULT.
 */
package unnamed;

public abstract class StubBase<S extends StubBase<S>> extends AbstractStub<S> {
    public StubBase(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel) {
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        return factory.newStub(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.BLOCKING));
    }
}
