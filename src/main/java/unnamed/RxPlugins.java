package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Utility class to inject handlers to certain standard RxJava operations.
 */
public final class RxPlugins {
    /**
     * Volatile so a value set on one thread is seen by isLockdown on others.
     */
    public static volatile boolean lockdown;

    /**
     * When null, onError falls back to printing the stack trace and the current thread's
     * uncaught-exception handler.
     */
    public static volatile Consumer<? super Throwable> errorHandler;

    public static volatile Function<? super Observable, ? extends Observable> observableAssemblyHook;

    public static volatile Function<? super Single, ? extends Single> singleAssemblyHook;

    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHook;

    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleSubscribeHook;

    public static volatile BooleanSupplier beforeBlockingHook;

    /** Returns whether the plugins are locked down. */
    public static boolean isLockdown() {
        return lockdown;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the value type of the source
     * @param source the hook's input value
     * @return the value returned by the hook
     */
    public static <T> Observable<T> assembleObservable(Observable<T> source) {
        // The volatile hook is read once into a local, so a concurrent reset between the null
        // check and the call cannot cause a NullPointerException.
        Function<? super Observable, ? extends Observable> f = observableAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the value type of the source
     * @param source the hook's input value
     * @return the value returned by the hook
     */
    public static <T> Single<T> assembleSingle(Single<T> source) {
        Function<? super Single, ? extends Single> f = singleAssemblyHook;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * Returns false when no hook is set; an exception from the hook is converted by
     * ExceptionHelper.wrapOrThrow and thrown, not turned into a result.
     */
    public static boolean checkBeforeBlocking() {
        BooleanSupplier f = beforeBlockingHook;
        if (f != null) {
            try {
                return f.getAsBoolean();
            } catch (Throwable ex) {
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        return false;
    }

    /**
     * Returns true if the given exception is considered a bug.
     * <p>The method considers the following throwables as bugs:
     * <ul>
     * <li>{@link OnErrorNotImplementedException}</li>
     * <li>{@link IllegalStateException}</li>
     * <li>{@link NullPointerException}</li>
     * <li>{@link IllegalArgumentException}</li>
     * <li>{@link CompositeException}</li>
     * </ul>
     * @param ex the exception to check
     * @return true if considered a bug
     */
    public static boolean isBug(Throwable ex) {
        // These types reach the error handler unwrapped; every other throwable is wrapped by
        // onError.
        if (ex instanceof OnErrorNotImplementedException
                || ex instanceof IllegalStateException
                || ex instanceof NullPointerException
                || ex instanceof IllegalArgumentException
                || ex instanceof CompositeException
        ) {
            return true;
        }
        return false;
    }

    /**
     * Report an undeliverable exception.
     * @param ex the exception to report
     */
    public static void onError(Throwable ex) {
        Consumer<? super Throwable> f = errorHandler;

        // A null argument is replaced so the handler and the fallback always receive a non-null
        // throwable.
        if (ex == null) {
            ex = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Wrapping marks the error as one that had no consumer; the listed bug types keep
            // their own type.
            if (!isBug(ex)) {
                ex = new UndeliverableException(ex);
            }
        }
        if (f != null) {
            // If the handler itself throws, that exception is reported and the original error is
            // still reported below, so neither is lost.
            try {
                f.accept(ex);
                return;
            } catch (Throwable e) {
                // we are not going to crash!
                e.printStackTrace();
                reportUncaught(e);
            }
        }

        // all errors must be reported
        ex.printStackTrace();
        reportUncaught(ex);
    }

    /**
     * Reports an exception to the thread's UncaughtExceptionHandler.
     * @param exception the exception to report
     */
    public static void reportUncaught(Throwable exception) {
        // Thread.getUncaughtExceptionHandler falls back to the thread group for a running thread,
        // so ueh is not null here.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler ueh = thread.getUncaughtExceptionHandler();
        ueh.uncaughtException(thread, exception);
    }

    /**
     * Calls the associated hook function.
     * @param <T> the value type of the source
     * @param source the hook's input value
     * @param observer the hook's input value
     * @return the value returned by the hook
     */
    public static <T> Observer<? super T> onObservableSubscribe(Observable<T> source, Observer<? super T> observer) {
        // Without a hook the observer is returned unchanged; with one, the hook's return value
        // replaces it.
        BiFunction<? super Observable, ? super Observer, ? extends Observer> f = observableSubscribeHook;
        if (f != null) {
            return applyBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the value type of the source
     * @param source the hook's input value
     * @param observer the hook's input value
     * @return the value returned by the hook
     */
    public static <T> SingleObserver<? super T> onSingleSubscribe(Single<T> source, SingleObserver<? super T> observer) {
        BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> f = singleSubscribeHook;
        if (f != null) {
            return applyBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * Applies the given hook function and wraps any
     * checked exception into a {@link RuntimeException}.
     * @param <T> the input value type
     * @param <R> the output value type
     * @param f the function to apply
     * @param t the input value
     * @return the value returned by the function
     */
    public static <T, R> R applyFunction(Function<T, R> f, T t) {
        // Any throwable from the hook goes through ExceptionHelper.wrapOrThrow before it is thrown.
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Applies the given hook function and wraps any
     * checked exception into a {@link RuntimeException}.
     * @param <T> the first input value type
     * @param <U> the second input value type
     * @param <R> the output value type
     * @param f the function to apply
     * @param t1 the first input value
     * @param t2 the second input value
     * @return the value returned by the function
     */
    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t1, U t2) {
        try {
            return f.apply(t1, t2);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
