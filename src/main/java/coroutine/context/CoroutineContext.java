/*
 * Defines a set of elements indexed by key, in which each element is itself a one-element context.
 * ElementOps gives element implementations their key-matching get, minusKey and plus.
 * EmptyContext, single elements and CombinedContext chains are the three shapes a context takes.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);
    <E extends Element> E get(Key<E> key);
    CoroutineContext minusKey(Key<?> key);
    CoroutineContext plus(CoroutineContext context);

    public interface Key<E extends Element> {
    }
    public interface Element extends CoroutineContext {
        @Override
        <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);
        @Override
        <E extends Element> E get(Key<E> key);
        Key<?> getKey();
        @Override
        CoroutineContext minusKey(Key<?> key);
        public static final class ElementOps {
            public static <E extends Element> E getElement(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Matches by key equality, so an element answers only for its own key and returns
                // null for any other.
                return Intrinsics.areEqual(element.getKey(), key) ? (E) element : null;
            }
            public static CoroutineContext removeKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing its own key leaves EmptyContext; any other key leaves the element
                // unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }
            public static CoroutineContext plusContext(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");

                // Adding the empty context returns the element itself. Otherwise the other
                // context's elements are folded in on top of it, replacing equal keys.
                return context == EmptyContext.INSTANCE ? element : context.fold(element, MinusKeyFold.FOLD_INSTANCE);
            }
        }
    }
}
