/*
 * Coroutine context key that ties a sub-key to a base key. isSubKeyOf accepts either this key or
 * the topmost key of its chain, and tryCast narrows an element through the supplied function.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function1;

public abstract class ContextKey<B extends Element, E extends B> implements Key<E> {
   public final Function1<Element, E> safeCast;

   public final Key<?> topmostKey;

   public final boolean isSubKeyOf(Key<?> key) {
      // For a chain where B's base is A and C's base is B, C's topmostKey is A, so C.isSubKeyOf(A)
      // is true while C.isSubKeyOf(B) is false.
      return key == this || this.topmostKey == key;
   }

   public final E tryCast(Element element) {
      // Whatever the cast function returns is passed back unchanged, including null for elements
      // it rejects.
      return (E) this.safeCast.invoke(element);
   }

   @SuppressWarnings("unchecked")
   public ContextKey(Key<B> baseKey, Function1<? super Element, ? extends E> safeCast) {
      this.safeCast = (Function1<Element, E>) (Function1) safeCast;
      // nested keys share the key at the top of the chain
      this.topmostKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topmostKey : baseKey;
   }
}
