/*
 * Provides reusable RxJava function objects: a shared identity function and a constant that can
 * act as both a Callable and a Function.
 */
package unnamed;

import io.reactivex.functions.Function;
import java.util.concurrent.Callable;

/**
 * Standard function implementations.
 */
public final class Functions {
    public static final Function<Object, Object> identity = new IdentityFunction();

    @SuppressWarnings("unchecked")
    public static <T> Function<T, T> identity() {
        // The unchecked cast holds because apply returns its argument unchanged whatever its type.
        return (Function<T, T>) identity;
    }

    public static final class IdentityFunction implements Function<Object, Object> {
        @Override
        public Object apply(Object o) {
            return o;
        }

        @Override
        public String toString() {
            return "IdentityFunction";
        }
    }

    public static <T> Callable<T> constant(T value) {
        // Each call creates a new holder for the value.
        return new ConstantFunction<>(value);
    }

    /**
     * One object serves both as a Callable and as a Function that ignores its input and returns
     * the stored value.
     */
    public static final class ConstantFunction<T, U> implements Callable<U>, Function<T, U> {
        public final U value;

        public ConstantFunction(U value) {
            this.value = value;
        }

        @Override
        public U apply(T o) {
            return value;
        }

        @Override
        public U call() {
            return value;
        }
    }
}
