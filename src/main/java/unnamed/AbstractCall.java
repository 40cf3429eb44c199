/*
 * Base for per-call hooks on top of StreamMetrics: onStart, onHeaders and onComplete do nothing
 * unless a subclass overrides them. CallFactory creates calls. newCallWithParams takes the
 * CallOptions out of a CallParams and passes them, with the headers, to newCall. newCall throws
 * UnsupportedOperationException unless overridden, so a factory must override one of the two.
 * CallParams bundles transport Attributes and CallOptions, both required to be non-null, and its
 * Builder starts them at Attributes.EMPTY and CallOptions.DEFAULT.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import io.grpc.Attributes;
import io.grpc.CallOptions;
import io.grpc.Metadata;

public abstract class AbstractCall extends StreamMetrics {

    public void onStart() {}

    /**
     * 通知 调用者收到 响应头。
     *
     */
    public void onHeaders(Metadata headers) {
    }


    /**
     * 关闭 调用
     */
    public void onComplete() {
    }

    /***
     * 用来开始新的调用
     */
    public static abstract class CallFactory {

        /****
         *
         * transportAttrs 传输层信息
         * callOptions 调用参数
         * */
        public AbstractCall newCallWithParams(
            CallParams params, Metadata headers) {
            // transportAttrs is not passed on here, so a factory that needs it has to override
            // this method rather than newCall.
            return newCall(params.getCallOptions(), headers);
        }

        /***
         * callOptions 调用参考
         * */
        @Deprecated
        public AbstractCall newCall(CallOptions callOptions, Metadata headers) {
            // Also reached through newCallWithParams when a factory overrides neither method.
            throw new UnsupportedOperationException("Not implemented");
        }
    }


    /***
     *
     * 封装 调用的参数 {@link AbstractCall.CallFactory#newCallWithParams}
     *
     */
    public static final class CallParams {

        public final Attributes transportAttrs;

        public final CallOptions callOptions;


        public CallParams(
                Attributes transportAttrs,
                CallOptions callOptions) {
            // A null argument throws NullPointerException carrying the field name as its message.
            this.transportAttrs = Preconditions.checkNotNull(transportAttrs, "transportAttrs");
            this.callOptions = Preconditions.checkNotNull(callOptions, "callOptions");
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Returns the {@link CallOptions} of the call.
         */
        public CallOptions getCallOptions() {
            return callOptions;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("transportAttrs", transportAttrs)
                    .add("callOptions", callOptions)
                    .toString();
        }

        /**
         * A builder for {@link CallParams} instances.
         */
        public static final class Builder {
            /**
             * Builder fields are public and may be assigned directly, skipping the setters' null
             * checks; build still rejects a null value through the CallParams constructor.
             */
            public Attributes transportAttrs = Attributes.EMPTY;

            public CallOptions callOptions = CallOptions.DEFAULT;

            public CallParams build() {
                return new CallParams(transportAttrs, callOptions);
            }

            public Builder setCallOptions(CallOptions callOptions) {
                this.callOptions =
                        Preconditions.checkNotNull(callOptions, "callOptions cannot be null");
                return this;
            }

            public Builder setTransportAttrs(Attributes attrs) {
                this.transportAttrs = Preconditions.checkNotNull(attrs, "transportAttrs cannot be null");
                return this;
            }
        }
    }

}
