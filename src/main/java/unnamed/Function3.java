package unnamed;

import kotlin.Function;

/**
 * Declares no members of its own; only fixes four type parameters on Function.
 */
public interface Function3<P1, P2, P3, R> extends Function<R> {
}
