/*
 * RxJava scheduler that runs tasks by posting them to an Android Handler, so they execute on that
 * Handler's thread. Direct scheduling posts with no delay. Each worker tags its messages with
 * itself, so disposing the worker removes all of them at once. Every task is wrapped in
 * HandlerRunnable, which reports exceptions to RxJavaPlugins and can remove its own pending post.
 */
package rx.android;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each call creates a fresh worker that shares this Handler; disposing that worker touches
     * only the messages it tagged.
     */
    @Override public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override public Disposable scheduleDirect(Runnable run) {
        // runs without delay
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        HandlerRunnable runnable = new HandlerRunnable(handler, run);
        // Zero milliseconds queues the task behind earlier messages instead of running it inline.
        handler.postDelayed(runnable, unit.toMillis(0L));
        // Disposing the returned runnable removes it from the Handler if it has not run yet.
        return runnable;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        /**
         * Volatile so that a dispose on another thread is seen by schedule.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // the task runs after the given delay, in the given unit
            TimeUnit delayUnit = unit;
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(delayUnit, "unit == null");

            // A disposed worker accepts no work and returns a no-op disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            HandlerRunnable runnable = new HandlerRunnable(handler, run);

            // Obtaining the message with a callback makes the Handler run that runnable when the
            // message is delivered.
            Message message = Message.obtain(handler, runnable);
            // tags the message so dispose() can remove it
            message.obj = this;

            // The delay is converted to milliseconds with truncation. For example, 1500
            // microseconds becomes 1 ms.
            handler.sendMessageDelayed(message, delayUnit.toMillis(delay));
            // Checked again after sending, because a concurrent dispose may have cleared the queue
            // before this message arrived; in that case it is removed here.
            if (disposed) {
                handler.removeCallbacks(runnable);
                return EmptyDisposable.INSTANCE;
            }

            return runnable;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every pending callback and message whose token is this worker, which covers
            // all messages schedule sent.
            handler.removeCallbacksAndMessages(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class HandlerRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable action;
        public volatile boolean disposed;

        public HandlerRunnable(Handler handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }

        @Override public void run() {
            try {
                action.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override public void dispose() {
            disposed = true;
            // Drops only pending posts of this runnable; a run already in progress is not
            // interrupted.
            handler.removeCallbacks(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
