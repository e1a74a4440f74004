/*
 * Wraps a camera-open device command, queues it on send, and reports the outcome to an optional
 * ResultListener through observer. commandLazy builds the command on first use and caches it, so
 * later send calls reuse the same instance.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.util.Builders;
import ble.command.BleCommandManager;
import ble.command.CameraOpenCommand;
import ble.command.CommandResult;
import ble.command.DataCallback;
import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import kotlin.Lazy;

import java.util.Objects;
import java.util.UUID;

public final class CameraOpenRequest implements KeyedCommand {
    /**
     * Deferred so that this.observer, declared below and still null while this initializer runs,
     * is read only after construction.
     */
    public final Lazy<CameraOpenCommand> commandLazy = kotlin.LazyKt.lazy(() -> new CameraOpenCommand(this.observer));
    public ResultListener<Boolean> listener;
    // Forwards the command's result to the listener and logs it.
    public final DataCallback<Boolean> observer = commandResult -> {
        // Success passes the value on and Failure passes its status; with no listener set, only
        // the log line is written.
        if (commandResult instanceof CommandResult.Success) {
            var result = ((CommandResult.Success<Boolean>) commandResult).value;
            if (listener != null) {
                listener.onResult(new Result.Status2<>(result, null));
            }
            LogUtils.log(Builders.newBuilder("RWSCameraOpenCommand.class, "), ((CommandResult.Success<Boolean>) commandResult).value, null, 6);
        } else if (commandResult instanceof CommandResult.Failure) {
            if (listener != null) {
                listener.onResult(new Result.Status2<>(((CommandResult.Failure) commandResult).status, null));
            }
            LogUtils.log(Builders.newBuilder("RWSCameraOpenCommand.class, "), ((CommandResult.Failure) commandResult).status, null, 6);
        }
    };

    // Queues the command with the communication manager.
    public final CameraOpenRequest send() {
        CameraOpenCommand command = commandLazy.getValue();
        BleCommandManager manager = BleCommandManager.instance;
        // Throws NullPointerException with this message when the manager has not been set up; the
        // command has already been built by then.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.addRequest(command.getCommandId(), command);
        return this;
    }

    @Override
    public void execute() {
        // Leaves the command untouched and hands false, null and the listener to
        // TextUtils2.postResult.
        TextUtils2.postResult(false, null, listener);
    }

    public final UUID key = UUID.randomUUID();

    @Override
    public UUID getKey() {
        return key;
    }
}
