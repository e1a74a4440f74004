/*
 * Pairs a lazily built SetAlarmsCommand, whose callback reports a Boolean, with a listener
 * declared for AlarmSet and a random UUID returned by getKey. Callback results reach the listener
 * as Status2 values: a Success gives its unboxed boolean, a Status gives its status, and anything
 * else is dropped. execute does not use the request; it only passes false, null and the listener
 * to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.AlarmSet;
import app.dispatch.DataCallback;
import app.dispatch.SetAlarmsCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.UUID;
import kotlin.Lazy;

public final class ResultCommand implements KeyedCommand {

    public final Lazy request = kotlin.LazyKt.lazy(new Function0<SetAlarmsCommand>() {
        @Override
        public SetAlarmsCommand invoke() {
            return new SetAlarmsCommand(ResultCommand.this.callback);
        }
    });
    public ResultListener<AlarmSet> listener;
    public final DataCallback<Boolean> callback = new DataCallback<Boolean>() {
        @Override
        public void onResult(app.dispatch.Result<Boolean> commResult) {
            // Declared raw, so the compiler accepts passing a Status2 to a listener whose type
            // argument is AlarmSet.
            ResultListener currentListener;
            if (commResult instanceof app.dispatch.Result.Success) {
                // Read once into a local so the null check and the call use the same listener.
                currentListener = listener;
                if(currentListener == null) return;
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
    public final UUID key ;

    public ResultCommand() {
         key = UUID.randomUUID();
    }

    @Override
    public void execute() {
        ResultListener<AlarmSet> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
