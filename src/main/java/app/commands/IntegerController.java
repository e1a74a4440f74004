/*
 * Connects a WatchFaceCommand to a ResultListener<Integer>: the lazy factory builds the command
 * around the collector, and the collector forwards a success's Integer unchanged as Success and a
 * status as Status2. Both paths skip silently when callback is null, and execute() reports through
 * TextUtils2.postResult without building the command.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.WatchFaceCommand;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class IntegerController implements KeyedCommand  {
    /**
     * Deferred until the first getValue(), by which point the constructor has assigned collector
     * for the command to receive.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $IntegerFactory());
    public final DataCallback<Integer> collector;
    public ResultListener<Integer> callback;
    public final UUID key;

    public IntegerController() {
        DataCallback<Integer> integerCollector = new DataCallback<Integer>() {
            @Override
            public final void onResult(Result<Integer> result) {
                if (result instanceof Result.Success) {

                    ResultListener resultListener = IntegerController.this.callback;
                    if (resultListener != null) {
                        // The Integer is not checked or converted; whatever the command reported
                        // reaches the listener.
                        resultListener.onResult(new app.watch.Result.Success(((Result.Success) result).result));
                    }
                } else if (result instanceof Result.Status) {

                    ResultListener resultListener = IntegerController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }

            }
        };
        this.collector = integerCollector;
        // Generated once here and never reassigned, so each controller keeps one key.
        this.key = UUID.randomUUID();
    }

    @Override
    public final void execute() {
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(
                    false,
                    null,
                    resultListener
            );
        }

    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    private final class $IntegerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $IntegerFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads collector at call time, which is why the factory must not run before
            // construction finishes.
            return new WatchFaceCommand(IntegerController.this.collector);
        }


    }
}
