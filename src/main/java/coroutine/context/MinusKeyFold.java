/*
 * Fold step behind plus: it adds one element to the accumulated context after removing any element
 * with the same key. It then keeps a continuation interceptor as the newest element, so a lookup
 * searching from the newest end reaches it first.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class MinusKeyFold extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public static final MinusKeyFold FOLD_INSTANCE = new MinusKeyFold();

    public MinusKeyFold() {
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");

        CoroutineContext removed = acc.minusKey(element.getKey());
        // The accumulator held only the element being replaced, so the new element stands alone.
        if (removed == EmptyContext.INSTANCE) {
            return element;
        }

        // an interceptor is moved to the end of the combined context
        ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.InterceptorKey.KEY);
        if (interceptor == null) {
            return new CombinedContext(removed, element);
        } else {
            CoroutineContext left = removed.minusKey(ContinuationInterceptor.InterceptorKey.KEY);
            if (left == EmptyContext.INSTANCE) {
                return new CombinedContext(element, interceptor);
            } else {
                return new CombinedContext(new CombinedContext(left, element), interceptor);
            }
        }
    }
}
