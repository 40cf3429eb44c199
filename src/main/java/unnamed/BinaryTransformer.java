package unnamed;

import kotlin.Function;

/**
 * A function of two arguments whose result type R is also Function's type.
 */
public interface BinaryTransformer<P1, P2, R> extends Function<R> {
    R apply(P1 p1, P2 p2);
}
