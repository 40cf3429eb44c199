package unnamed;

/**
 * Declares no members of its own; only fixes four type parameters on Invokable.
 */
public interface lt0<P1, P2, P3, R> extends Invokable<R> {
}
