package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;

import java.util.concurrent.Executor;

/**
 * Provider of credentials for RPCs.
 */
public abstract class RpcCredentials {

    /**
     * Receives the outcome of applyRequestMetadata, either headers through apply or a Status
     * through fail.
     */
    public abstract static class MetadataApplier {
        /**
         * Passes the computed headers.
         */
        public abstract void apply(Metadata headers);

        /**
         * Indicates the credentials cannot be applied.
         */
        public abstract void fail(Status status);
    }

    /**
     * Declares no members.
     */
    public abstract static class RequestInfo {
    }

    /**
     * @param requestInfo the request to the method.
     * @param appExecutor the application executor.
     * @param applier     used to pass computed headers or notify failure.
     */
    public abstract void applyRequestMetadata(RequestInfo requestInfo, Executor appExecutor,
                                              MetadataApplier applier);

    /**
     * Abstract, so every concrete subclass must implement it.
     */
    public abstract void thisUsesUnstableApi();
}
