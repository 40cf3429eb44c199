/*
 * Abstract base for Kotlin-style function objects: the parameter count passed to the constructor
 * is what getArity reports, and toString renders the lambda through Kotlin's
 * Reflection.renderLambdaToString.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * arity is fixed at construction and is the value getArity() reports.
 */
public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
    public final int arity;
    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        // Throws with this expression text in the message if the rendering came back null.
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
