/*
 * A Kotlin Continuation<T> subtype that adds no members of its own.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TypedMarker<T> extends Continuation<T> {
}
