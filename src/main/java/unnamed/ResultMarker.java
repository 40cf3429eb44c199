/*
 * Declares an empty generic interface that only carries a type parameter.
 */
package unnamed;

public interface ResultMarker<T> {
}
