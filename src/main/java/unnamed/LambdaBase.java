package unnamed;

import java.io.Serializable;

/**
 * arity is fixed at construction and is the value e() reports.
 */
public abstract class LambdaBase<R> implements wt0<R>, Serializable {
    public final int arity;
    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int e() {
        return arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString = ReflectionHelper.c(this);
        xt0.d(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
