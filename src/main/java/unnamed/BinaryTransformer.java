package unnamed;

/**
 * A function of two arguments whose result type R is also Invokable's type.
 */
public interface BinaryTransformer<P1, P2, R> extends Invokable<R> {
    R apply(P1 p1, P2 p2);
}
