/*
 * Coroutine context element that sets thread state when a coroutine resumes and puts it back
 * afterwards. The type S links the two methods: restoreThreadContext receives a value of the type
 * updateThreadContext returns. DefaultImpls gives Java implementers static forwarders to the base
 * Element defaults.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public interface ThreadContextElement<S> extends Element {
   S updateThreadContext(CoroutineContext context);

   void restoreThreadContext(CoroutineContext context, S oldState);

   public static final class DefaultImpls {
      public static <S, R> R fold(ThreadContextElement<S> element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
         // Forwards to the standard Element fold, which applies the operation to this single
         // element.
         return Element.DefaultImpls.fold(element, initial, operation);
      }

      public static <S, E extends Element> E get(ThreadContextElement<S> element, Key<E> key) {
         // Delegates to Element's default, which matches this element's key against the given key.
         return Element.DefaultImpls.get(element, key);
      }

      public static <S> CoroutineContext minusKey(ThreadContextElement<S> element, Key<?> key) {
         // Delegates to Element's default key removal.
         return Element.DefaultImpls.minusKey(element, key);
      }

      public static <S> CoroutineContext plus(ThreadContextElement<S> element, CoroutineContext context) {
         // Delegates to Element's default context combination.
         return Element.DefaultImpls.plus(element, context);
      }
   }
}
