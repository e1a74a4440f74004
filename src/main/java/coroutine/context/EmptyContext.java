/*
 * Context holding no elements, kept as one shared instance. Lookups yield null, folds return the
 * initial value, and adding a context returns that context unchanged.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();
    /**
     * Deserialization returns the shared instance, so identity checks against INSTANCE in
     * CombinedContext and MinusKeyFold keep working.
     */
    private Object readResolve() {
        return INSTANCE;
    }
    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }
    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
      // Nothing to visit, so the operation is never called.
      return initial;
    }
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }
    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }
    @Override
    public int hashCode() {
        return 0;
    }
    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
