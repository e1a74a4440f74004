/*
 * Connects a Spo2DataCommand to a listener of CoreSp02 lists: the lazy factory builds the command
 * around the collector, which forwards a success's list unchanged as Success and a status as
 * Status2. Unlike the sleep and steps controllers, an empty list is forwarded as Success too.
 * execute() only reports through TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.dispatch.Spo2DataCommand;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import titan.commons.CoreSp02;

import java.util.ArrayList;
import java.util.UUID;

public final class Sp02ListController implements KeyedCommand {
    /**
     * Lazy so the command is built once, on first getValue(), after the constructor has assigned
     * collector.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $Sp02ListFactory());
    public final DataCallback<ArrayList<CoreSp02>> collector;
    public ResultListener<ArrayList<CoreSp02>> callback;
    public final UUID key;

    public Sp02ListController() {
        DataCallback<ArrayList<CoreSp02>> spo2ListCollector = new DataCallback<ArrayList<CoreSp02>>() {
            @Override
            public final void onResult(Result<ArrayList<CoreSp02>> result) {
                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    resultListener = Sp02ListController.this.callback;
                    if (resultListener != null) {
                        // No empty check: zero records reach the listener as a Success holding an
                        // empty list.
                        resultListener.onResult(new app.watch.Result.Success(((Result.Success) result).result));
                        return;
                    }
                    // Returns even with no listener, so a success never falls through to the
                    // status check.
                    return;
                }

                if (result instanceof Result.Status) {
                    resultListener = Sp02ListController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }
            }
        };
        this.collector = spo2ListCollector;
        // A random UUID per instance; getKey() returns it unchanged.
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

    private final class $Sp02ListFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $Sp02ListFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads collector on invocation, which is why the factory is lazy.
            return new Spo2DataCommand(Sp02ListController.this.collector);
        }

    }
}
