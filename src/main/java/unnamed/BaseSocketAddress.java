/*
 * Abstract SocketAddress base with a fixed serialization version id and no members of its own.
 */
package unnamed;

import java.net.SocketAddress;

public abstract class BaseSocketAddress extends SocketAddress {
    private static final long serialVersionUID = 0L;
}
