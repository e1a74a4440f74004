package io.fotoapparat.concurrent;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

/**
 * Part of the replacement of Fotoapparat (not served): the one thread the camera's work runs on,
 * in order. Cancellable operations are kept until cancelTasks cancels those not yet done.
 */
public class CameraExecutor {
    public final LinkedList<Future<?>> cancellableTasksQueue = new LinkedList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public <T> Future<T> execute(Operation<T> operation) {
        Future<T> future = executor.submit(operation.function::invoke);
        if (operation.cancellable) {
            cancellableTasksQueue.add(future);
        }
        return future;
    }

    public void cancelTasks() {
        for (Future<?> future : cancellableTasksQueue) {
            if (!future.isCancelled() && !future.isDone()) {
                future.cancel(true);
            }
        }
        cancellableTasksQueue.clear();
    }

    /** One piece of camera work, and whether cancelTasks may cancel it. */
    public static class Operation<T> {
        public final boolean cancellable;
        public final Function0<T> function;

        public Operation(boolean cancellable, Function0<T> function) {
            this.cancellable = cancellable;
            this.function = function;
        }
    }
}
