/*
 * Supplies a gRPC ClientTransport through getTransport to callers needing one.
 */
package unnamed;

import io.grpc.internal.ClientTransport;

public interface TransportProvider {
    ClientTransport getTransport();
}
