/*
 * Passes the wrapped IntSettingCommand's results to the listener in callback. A success is
 * rewrapped as a watch Result.Success holding the same value, and a Status becomes Result.Status2
 * with its status and null. With no listener the result is dropped, and execute only hands the
 * current listener to TextUtils2.postResult with false and null.
 */
package app.commands;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DataCallback;
import app.dispatch.IntSettingCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

/*
* KeyedCommand implementation that lazily creates an IntSettingCommand and passes its results to the callback
* */
public final class IntSettingCommandHandler implements KeyedCommand {
    /**
     * Random per instance and fixed for its life.
     */
    public final UUID key = UUID.randomUUID();
    /**
     * Deferred to the first getValue because observer is assigned after this field and would be
     * null if the command were built now.
     */
    public final kotlin.Lazy lazyCommand = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public final IntSettingCommand invoke() {
            return new IntSettingCommand(IntSettingCommandHandler.this.observer);
        }
    });
    public ResultListener<Boolean> callback;
    public final DataCallback<Boolean> observer = new DataCallback<Boolean>() {

        @Override
        public final void onResult(app.dispatch.Result<Boolean> result) {
            Result successResult;
            if (result instanceof app.dispatch.Result.Success) {
                // A local copy of the public field, so the check and the delivery see the same
                // listener.
                ResultListener<Boolean> resultListener = IntSettingCommandHandler.this.callback;
                if (resultListener == null)
                    return;
                else {
                    successResult = new Result.Success(((app.dispatch.Result.Success) result).result);
                    resultListener.onResult(successResult);
                }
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
