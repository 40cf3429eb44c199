/*
 * Supplies a value of type T and converts an arbitrary object to that type.
 */
package unnamed;

public interface ValueProvider<T> {
    T getValue();
    T convert(Object object);
}
