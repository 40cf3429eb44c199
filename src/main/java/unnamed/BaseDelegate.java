/*
 * NameResolver.Factory that also reports whether it is enabled and its priority.
 */
package unnamed;

import io.grpc.NameResolver;

public abstract class BaseDelegate extends NameResolver.Factory {

    public abstract boolean isEnabled();

    public abstract int getPriority();

}
