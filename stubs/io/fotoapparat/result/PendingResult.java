package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.camera.device.CameraLogger;
import kotlin.jvm.functions.Function1;

/**
 * Part of the replacement of Fotoapparat (not served): the result of camera work still running.
 * It is waited for on the given executor and handed to its callback on the main thread (null if
 * the work failed or was cancelled).
 */
public class PendingResult<T> {
    public final Future<T> future;
    public final CameraLogger logger;
    public final Executor executor;

    public PendingResult(Future<T> future, CameraLogger logger, Executor executor) {
        this.future = future;
        this.logger = logger;
        this.executor = executor;
    }

    /** The result once transformer has turned it into another. */
    public <R> PendingResult<R> transform(Function1<? super T, ? extends R> transformer) {
        FutureTask<R> task = new FutureTask<>(() -> transformer.invoke(future.get()));
        executor.execute(task);
        return new PendingResult<>(task, logger, executor);
    }

    public void whenAvailable(Function1<? super T, ?> callback) {
        logger.logMethodCall();
        executor.execute(() -> {
            T result;
            try {
                result = future.get();
            } catch (Exception e) {
                logger.log("Camera work failed: " + e);
                result = null;
            }
            T value = result;
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(value));
        });
    }
}
