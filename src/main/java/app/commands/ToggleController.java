/*
 * Connects a TimeSyncCommand to a ResultListener<Boolean>: the lazy factory builds the command
 * around the collector, and the collector forwards a success's Boolean as Success and a status as
 * Status2 to callback. execute() only reports through TextUtils2.postResult, leaving the command
 * unbuilt, and all delivery is skipped while callback is null.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.TimeSyncCommand;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class ToggleController implements KeyedCommand {
    /**
     * Deferred until first getValue() so the factory sees the collector assigned in the
     * constructor.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $ToggleFactory());
    public final DataCallback<Boolean> collector;
    public ResultListener<Boolean> callback;
    public final UUID key;

    public ToggleController() {
        DataCallback<Boolean> toggleCollector = new DataCallback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {

                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    resultListener = ToggleController.this.callback;
                    if (resultListener != null) {
                        // The Boolean stays a Success value here, whereas the Boolean and
                        // selection controllers fold it into Status2.
                        resultListener.onResult(new app.watch.Result.Success(((Result.Success) result).result));
                        return;
                    }
                    // Returning here keeps a success from also being tested as a status.
                    return;
                }

                if (result instanceof Result.Status) {
                    resultListener = ToggleController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = toggleCollector;
        // Drawn once; getKey() returns this same UUID for the instance's life.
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

    // Builds the device command bound to this controller's collector.
    private final class $ToggleFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $ToggleFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads collector at call time, after construction has set it.
            return new TimeSyncCommand(ToggleController.this.collector);
        }

    }
}
