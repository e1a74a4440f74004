/*
 * Relays the wrapped DafitBtCallingCommand's String results to the listener in callback and logs
 * each one. A success is rewrapped as a watch Result.Success around the same string, and a Status
 * becomes Result.Status2 with null as the second argument. Logging happens whether or not a
 * listener is set. execute only hands the current listener to TextUtils2.postResult with false and
 * null.
 */
package app.commands;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.dispatch.DafitBtCallingCommand;
import app.dispatch.DataCallback;
import app.logging.Logger2;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

/*
* KeyedCommand implementation that lazily creates a DafitBtCallingCommand, passes its results to the callback and logs them
* */
public final class RdbtCallingCommandHandler implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    /**
     * Lazy so the command captures observer, which field initialization order assigns only after
     * this line.
     */
    public final kotlin.Lazy lazyCommand = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public final DafitBtCallingCommand invoke() {
            return new DafitBtCallingCommand(RdbtCallingCommandHandler.this.observer);
        }
    });
    public ResultListener<String> callback;
    public final DataCallback<String> observer = new DataCallback<String>() {

        @Override
        public final void onResult(app.dispatch.Result<String> result) {
            if (result instanceof app.dispatch.Result.Success) {
                // A single read of the public field keeps the null check and the call on one
                // listener.
                ResultListener<String> resultListener = RdbtCallingCommandHandler.this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Success(((app.dispatch.Result.Success) result).result));
                }
                // Logs the fixed prefix followed by the result.
                Logger2.log(Builders.newBuilder("RDBTCallingCommand.class, ").append(((app.dispatch.Result.Success) result).result).toString(), null, 6);
            } else if (result instanceof app.dispatch.Result.Status) {
                ResultListener<String> resultListener = RdbtCallingCommandHandler.this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Status2(((app.dispatch.Result.Status) result).status, null));
                }
                // For a Status, the prefix is followed by the status value.
                Logger2.log(Builders.newBuilder("RDBTCallingCommand.class, ").append(((app.dispatch.Result.Status) result).status).toString(), null, 6);
            }
        }

    };

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener<String> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
