/*
 * Key for an element sub-type that stores a cast function and the top-most base key of its key
 * hierarchy.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topKey;

    public AbstractKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");

        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Nested abstract keys collapse to the first plain base key. For example, key C built on
        // B, which is built on plain key A, gets topKey A.
        boolean isAbstractKey = baseKey instanceof AbstractKey;
        this.topKey = isAbstractKey
                ? ((AbstractKey)baseKey).topKey
                : (CoroutineContext.Key<?>) baseKey;
    }
}
