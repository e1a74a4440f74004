/*
 * Memoizes a Provider: the first get() calls the delegate under a lock and caches its result in a
 * volatile field, later calls return the cache without locking, and the delegate is released once
 * used.
 */
package app.di;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {

    public volatile Object instance = UNINITIALIZED;

    public volatile Provider<T> delegate;

    /**
     * Sentinel distinct from every real value, so even a null from the delegate gets cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // Reads the volatile field once so the fast path needs no lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    // A reentrant call that already stored a different value throws here instead
                    // of being silently overwritten.
                    checkNotRecursive(instance, result);

                    instance = result;

                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static Object checkNotRecursive(Object oldValue, Object newValue) {
        if (oldValue != UNINITIALIZED && oldValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + oldValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }
}
