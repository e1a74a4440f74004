/*
 * Exposes one scheduler bound to the main thread's Looper. A nested holder class creates it when
 * first read.
 */
package rx.android;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.exceptions.Exceptions;

public final class MainSchedulers {
    public static final HandlerScheduler MAIN_SCHEDULER;

    static {
        HandlerScheduler scheduler;
        try {
            // Reading the holder field triggers its initialization. A failure or null result is
            // rethrown from this static initializer through Exceptions.propagate.
            scheduler = MainHandlerHolder.SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        MAIN_SCHEDULER = scheduler;
    }

    public static final class MainHandlerHolder {
        public static final HandlerScheduler SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
