/*
 * Wraps a SedentaryCommand and delivers its outcome to a ResultListener<SedentaryReminder>. The
 * command is created once, on first access to commandLazy, and reports back through observer,
 * which wraps the outcome in Result.Status2 before logging it.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.util.Builders;
import app.core.model.SedentaryReminder;
import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.SedentaryCommand;
import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import kotlin.Lazy;

import java.util.UUID;

public final class SedentaryRequest implements KeyedCommand {
    /**
     * Deferring construction keeps the command from capturing observer before that later field is
     * assigned.
     */
    public final Lazy<SedentaryCommand> commandLazy = kotlin.LazyKt.lazy(() -> new SedentaryCommand(this.observer));
    public ResultListener<SedentaryReminder> listener;
    // Forwards the command's result to the listener and logs it.
    public final DataCallback<Boolean> observer = commandResult -> {
        // Both branches pass null as the second Status2 argument; only the first argument differs,
        // holding the value or the status.
        if (commandResult instanceof CommandResult.Success) {
            var result = ((CommandResult.Success<Boolean>) commandResult).value;
            if (listener != null) {
                listener.onResult(new Result.Status2<>(result, null));
            }
            LogUtils.log(Builders.newBuilder("RWSSedentaryCommand.class, "), ((CommandResult.Success<Boolean>) commandResult).value, null, 6);
        } else if (commandResult instanceof CommandResult.Failure) {
            if (listener != null) {
                listener.onResult(new Result.Status2<>(((CommandResult.Failure) commandResult).status, null));
            }
            LogUtils.log(Builders.newBuilder("RWSSedentaryCommand.class, "), ((CommandResult.Failure) commandResult).status, null, 6);
        }
    };

    @Override
    public void execute() {
        // Calls TextUtils2.postResult with false, null and the listener.
        TextUtils2.postResult(false, null, listener);
    }

    public final UUID key = UUID.randomUUID();

    @Override
    public UUID getKey() {
        return key;
    }
}
