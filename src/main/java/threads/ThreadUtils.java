/*
 * Compares the calling thread's looper with the main looper; threads without one give false.
 */
package threads;

import android.os.Looper;

/** Thread checks. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
