/*
 * Declares a factory whose result type T is a Throwable that also implements this same interface.
 */
package unnamed;

public interface ThrowableProvider<T extends Throwable & ThrowableProvider<T>> {
	T create();
}
