/*
 * Holds a lazily built DateCommand, whose callback reports a Boolean, and a random UUID returned
 * by getKey. A Success is forwarded to the listener as a Status2 carrying its unboxed boolean, a
 * Status as a Status2 carrying its status, and other results are dropped. execute does not use the
 * request; it only passes false, null and the listener to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.DateCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.UUID;
import kotlin.Lazy;

public final class ToggleCommand implements KeyedCommand {

    public final Lazy request = kotlin.LazyKt.lazy(new Function0<DateCommand>() {
        @Override
        public DateCommand invoke() {
            return new DateCommand(ToggleCommand.this.callback);
        }
    });
    public ResultListener<Boolean> listener;
    public final DataCallback<Boolean> callback = new DataCallback<Boolean>() {
        @Override
        public void onResult(app.dispatch.Result<Boolean> commResult) {
            ResultListener currentListener;
            if (commResult instanceof app.dispatch.Result.Success) {
                currentListener = listener;
                if(currentListener == null) return;
                // The success value is unboxed, so a null result would throw NullPointerException
                // instead of reaching the listener.
                currentListener.onResult(new Result.Status2(((Boolean) ((app.dispatch.Result.Success) commResult).result).booleanValue(), null));
            } else {
                if (!(commResult instanceof app.dispatch.Result.Status)) {
                    return;
                }
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Status2(((app.dispatch.Result.Status) commResult).status, null));
            }
        }
    };
    public final UUID key;

    public ToggleCommand() {
        this.key = UUID.randomUUID();
    }

    @Override
    public void execute() {
        // With no listener set, execute does nothing.
        ResultListener<Boolean> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
