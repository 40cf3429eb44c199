package unnamed;

import kotlin.Function;

/**
 * P1 to P4 are declared but unused; only R reaches Function.
 */
public interface ResultSupplier<P1, P2, P3, P4, R> extends Function<R> {
}
