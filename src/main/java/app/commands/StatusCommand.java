/*
 * Pairs a lazily built SetDisplaySettingsCommand, whose callback reports a Boolean, with a
 * listener declared for SedentaryReminder and a random UUID returned by getKey. The callback
 * forwards a Success as a Status2 with its unboxed boolean and a Status as a Status2 with its
 * status to the listener set at that moment, and ignores other results. execute does not use the
 * request; it passes false, null and the listener to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SedentaryReminder;
import app.dispatch.DataCallback;
import app.dispatch.SetDisplaySettingsCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.UUID;
import kotlin.Lazy;

public final class StatusCommand implements KeyedCommand {

    /**
     * invoke runs once, on the first getValue, and the request it builds holds this command's
     * callback.
     */
    public final Lazy request = kotlin.LazyKt.lazy(new Function0<SetDisplaySettingsCommand>() {
        @Override
        public SetDisplaySettingsCommand invoke() {
            return new SetDisplaySettingsCommand(StatusCommand.this.callback);
        }
    });
    public ResultListener<SedentaryReminder> listener;
    public final DataCallback<Boolean> callback = new DataCallback<Boolean>() {
        @Override
        public void onResult(app.dispatch.Result<Boolean> commResult) {
            ResultListener currentListener;
            if (commResult instanceof app.dispatch.Result.Success) {
               currentListener = listener;
               if(currentListener == null) return;
               currentListener.onResult(new Result.Status2(((Boolean) ((app.dispatch.Result.Success) commResult).result).booleanValue(), null));
            } else {
                // Results of any other type reach no listener.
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

    public StatusCommand() {
         key = UUID.randomUUID();
    }

    @Override
    public void execute() {
        ResultListener<SedentaryReminder> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
