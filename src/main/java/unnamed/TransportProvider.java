package unnamed;

/**
 * Implementations supply the ClientTransport through this single method.
 */
public interface TransportProvider {
    ClientTransport getTransport();
}
