/*
 * Wraps a lazily built ToggleSettingDelayedCommand request as a KeyedCommand keyed by a random
 * UUID. Results the request reports to callback are converted from app.dispatch Result types to
 * app.watch Result types and passed to the listener set at that time. execute does not use the
 * request; it only hands false, null and the listener to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.UUID;
import kotlin.Lazy;

public final class FlagCommand implements KeyedCommand {
    /**
     * Lazy runs invoke once, on the first getValue, so callback, declared below, is already
     * assigned by then even though this initializer runs first.
     */
    public final Lazy request = kotlin.LazyKt.lazy(new Function0<app.dispatch.ToggleSettingDelayedCommand>() {
        @Override
        public app.dispatch.ToggleSettingDelayedCommand invoke() {
            return new app.dispatch.ToggleSettingDelayedCommand(FlagCommand.this.callback);
        }
    });
    public final DataCallback<Boolean> callback = new DataCallback<Boolean>() {
        @Override
        public void onResult(app.dispatch.Result<Boolean> settingResult) {
            ResultListener<Boolean> currentListener;
            if (settingResult instanceof app.dispatch.Result.Success) {
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Success(((app.dispatch.Result.Success) settingResult).result));
            } else {
                // Any result that is neither Success nor Status is dropped without reaching the
                // listener.
                if (!(settingResult instanceof app.dispatch.Result.Status)) {
                    return;
                }
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Status2(((app.dispatch.Result.Status) settingResult).status, null));
            }
        }
    };
    public ResultListener<Boolean> listener;
    public final UUID key ;


    public FlagCommand()
    {
        key = UUID.randomUUID();
    }

    @Override
    public void execute() {
        ResultListener<Boolean> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    @Override
    public UUID getKey()
    {
        return key;
    }
}
