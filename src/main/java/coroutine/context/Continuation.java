/*
 * Callback through which a suspended computation is resumed, and which carries the context it runs
 * in.
 */
package coroutine.context;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
