/*
 * Context element that wraps continuations and later releases the wrapped ones.
 */
package coroutine.context;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    int INITIAL_VALUE = initialValue();


    public static int initialValue() {
        return 0;
    }

    void releaseInterceptedContinuation(Continuation<?> continuation);

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    public final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
        /**
         * Lookups compare keys with equals, which this class does not override, so only this
         * shared instance matches.
         */
        public static final InterceptorKey KEY = new InterceptorKey();
    }
}
