/*
 * Forwards the wrapped ToggleSettingCommand's Boolean results to the listener in callback. Both
 * outcomes are folded into Result.Status2 with null as the second argument: a success carries its
 * unboxed boolean and a Status carries its status. With no listener the result is dropped. execute
 * only passes the current listener to TextUtils2.postResult with false and null.
 */
package app.commands;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.ToggleSettingCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

/*
* KeyedCommand implementation that lazily creates a ToggleSettingCommand and passes its results to the callback
* */
public final class ToggleSettingCommandHandler implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    /**
     * Built on the first getValue, by which time observer, initialized later in textual order,
     * already exists.
     */
    public final kotlin.Lazy lazyCommand = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public final ToggleSettingCommand invoke() {
            return new ToggleSettingCommand(ToggleSettingCommandHandler.this.observer);
        }
    });
    /**
     * Public and mutable; results that arrive while it is null are discarded.
     */
    public ResultListener<Boolean> callback;
    public final DataCallback<Boolean> observer = new DataCallback<Boolean>() {

        @Override
        public final void onResult(app.dispatch.Result<Boolean> result) {
            if (result instanceof app.dispatch.Result.Success) {
                // Read once so the check and the call use one listener; unboxing a null Boolean in
                // the success would throw NullPointerException.
                ResultListener<Boolean> resultListener = ToggleSettingCommandHandler.this.callback;
                if (resultListener == null)
                    return;
                else
                    resultListener.onResult(new Result.Status2(((Boolean) ((app.dispatch.Result.Success) result).result).booleanValue(), null));
            } else if (result instanceof app.dispatch.Result.Status) {
                ResultListener<Boolean> resultListener = callback;
                if (resultListener == null)
                    return;
                else
                    resultListener.onResult(new Result.Status2(((app.dispatch.Result.Status) result).status, null));
            }
        }

    };

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<Boolean> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
