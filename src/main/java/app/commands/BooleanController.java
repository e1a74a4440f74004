/*
 * Connects a DafitReminderCommand to a ResultListener<Boolean>: the lazy factory builds the
 * command around the collector, and the collector turns each dispatch result it receives into an
 * app.watch result for whatever listener is in callback at that moment. execute() does not build
 * or send the command; it only reports through TextUtils2.postResult, and the random key
 * identifies the controller.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DafitReminderCommand;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class BooleanController implements KeyedCommand {
    /**
     * Deferred so the command is built on the first getValue() and then reused; field initializers
     * run before the constructor body, so building it eagerly here would read collector while it
     * is still null.
     */
    public final kotlin.Lazy factory = kotlin.LazyKt.lazy(new $BooleanFactory());
    public final DataCallback<Boolean> collector;
    public ResultListener<Boolean> callback;
    public final UUID key;

    public BooleanController() {
        DataCallback<Boolean> booleanCollector = new DataCallback<Boolean>() {
            @Override
            public final void onResult(Result<Boolean> result) {
                ResultListener resultListener;
                if (result instanceof Result.Success) {
                    resultListener = BooleanController.this.callback;
                    if (resultListener != null) {
                        // A success is not forwarded as Success: its Boolean is unboxed into
                        // Status2, so a reported true arrives as Status2(true, null).
                        resultListener.onResult(new app.watch.Result.Status2(((Boolean) ((Result.Success) result).result).booleanValue(), null));
                        return;
                    }
                    return;
                }

                if (result instanceof Result.Status) {
                    resultListener = BooleanController.this.callback;
                    if (resultListener != null) {
                        Result.Status statusResult = (Result.Status) result;
                        resultListener.onResult(new app.watch.Result.Status2(statusResult.status, null));
                    }
                }

            }
        };
        this.collector = booleanCollector;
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

    private final class $BooleanFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        $BooleanFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new DafitReminderCommand(BooleanController.this.collector);
        }

    }
}
