/*
 * Wraps a do-not-disturb device command built lazily around observer, which turns the command's
 * outcome into a Result.Status2 for the listener. The listener is read at callback time, so it may
 * be set after the request is created.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.util.Builders;
import app.core.model.DndSettings;
import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.DndCommand;
import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import kotlin.Lazy;

import java.util.UUID;

public final class DndRequest implements KeyedCommand {
    /**
     * Must stay lazy: observer is initialized after this field, so eager construction would
     * capture null.
     */
    public final Lazy<DndCommand> commandLazy = kotlin.LazyKt.lazy(() -> new DndCommand(this.observer));
    public ResultListener<DndSettings> listener;
    // Forwards the command's result to the listener and logs it.
    public final DataCallback<Boolean> observer = commandResult -> {
        // A Failure delivers its status in place of a value; results that match neither branch are
        // dropped silently.
        if (commandResult instanceof CommandResult.Success) {
            var result = ((CommandResult.Success<Boolean>) commandResult).value;
            if (listener != null) {
                listener.onResult(new Result.Status2<>(result, null));
            }
            LogUtils.log(Builders.newBuilder("RWSDNDCommand.class, "), ((CommandResult.Success<Boolean>) commandResult).value, null, 6);
        } else if (commandResult instanceof CommandResult.Failure) {
            if (listener != null) {
                listener.onResult(new Result.Status2<>(((CommandResult.Failure) commandResult).status, null));
            }
            LogUtils.log(Builders.newBuilder("RWSDNDCommand.class, "), ((CommandResult.Failure) commandResult).status, null, 6);
        }
    };

    @Override
    public void execute() {
        TextUtils2.postResult(false, null, listener);
    }

    /**
     * Fixed at construction and returned unchanged by getKey.
     */
    public final UUID key = UUID.randomUUID();

    @Override
    public UUID getKey() {
        return key;
    }
}
