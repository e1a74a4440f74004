/*
 * Base for a context element that acts as a context holding only itself. fold applies the
 * operation once. Lookup, removal and combination are handed to the shared helpers in
 * CoroutineContext.Element.ElementOps, which match on the stored key alone.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public abstract class AbstractElement implements CoroutineContext.Element {

    /**
     * Identifies this element; get and minusKey react only to a key equal to this one.
     */
    private final Key<?> key;

    public AbstractElement(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // A single element folds in one step: the operation sees the initial value and this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // Yields this element when the key equals its own, otherwise null.
        return CoroutineContext.Element.ElementOps.getElement((CoroutineContext.Element)this, key);
    }

    @Override
    public Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.ElementOps.removeKey((CoroutineContext.Element)this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.ElementOps.plusContext((CoroutineContext.Element)this, context);
    }
}
