/*
 * Wraps a HydrationRemainderCommand and reports its outcome to a Boolean ResultListener. The
 * command is built lazily around observer, which turns each Success or Failure into a
 * Result.Status2 and then logs it.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.util.Builders;
import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.HydrationRemainderCommand;
import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import kotlin.Lazy;

import java.util.UUID;

public final class HydrationRemainderConfigRequest implements KeyedCommand {
    /**
     * Lazy so the command captures observer after it is assigned; with this field order, eager
     * construction would supply null.
     */
    public final Lazy<HydrationRemainderCommand> commandLazy = kotlin.LazyKt.lazy(() -> new HydrationRemainderCommand(this.observer));
    public ResultListener<Boolean> listener;
    // Forwards the command's result to the listener and logs it.
    public final DataCallback<Boolean> observer = commandResult -> {
        // The listener is notified before logging, so an exception thrown from onResult skips the
        // log line.
        if (commandResult instanceof CommandResult.Success) {
            var result = ((CommandResult.Success<Boolean>) commandResult).value;
            if (listener != null) {
                listener.onResult(new Result.Status2<>(result, null));
            }
            LogUtils.log(Builders.newBuilder("RWSHydrationRemainderCommand.class, "), ((CommandResult.Success<Boolean>) commandResult).value, null, 6);
        } else if (commandResult instanceof CommandResult.Failure) {
            if (listener != null) {
                listener.onResult(new Result.Status2<>(((CommandResult.Failure) commandResult).status, null));
            }
            LogUtils.log(Builders.newBuilder("RWSHydrationRemainderCommand.class, "), ((CommandResult.Failure) commandResult).status, null, 6);
        }
    };

    @Override
    public void execute() {
        // Does not read commandLazy; it posts false and null to the listener through
        // TextUtils2.postResult.
        TextUtils2.postResult(false, null, listener);
    }

    public final UUID key = UUID.randomUUID();

    @Override
    public UUID getKey() {
        return key;
    }
}
