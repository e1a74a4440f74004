/*
 * Wraps a camera-close device command and reports its outcome to an optional ResultListener. The
 * command is built on first access to commandLazy and calls back through observer, which reads
 * listener only when a result arrives.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.util.Builders;
import ble.command.CameraCloseCommand;
import ble.command.CommandResult;
import ble.command.DataCallback;
import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import kotlin.Lazy;

import java.util.UUID;

public final class CameraCloseRequest implements KeyedCommand {
    /**
     * Lazy because field initializers run in order: observer is still null at this point, and the
     * lambda reads it only on the first getValue call.
     */
    public final Lazy<CameraCloseCommand> commandLazy = kotlin.LazyKt.lazy(() -> new CameraCloseCommand(this.observer));
    public ResultListener<Boolean> listener;
    // Forwards the command's result to the listener and logs it.
    public final DataCallback<Boolean> observer = commandResult -> {
        // Success forwards the Boolean value and Failure forwards its status; any other result
        // kind does nothing.
        if (commandResult instanceof CommandResult.Success) {
            var result = ((CommandResult.Success<Boolean>) commandResult).value;
            if (listener != null) {
                listener.onResult(new Result.Status2<>(result, null));
            }
            LogUtils.log(Builders.newBuilder("RWSCameraCloseCommand.class, "), ((CommandResult.Success<Boolean>) commandResult).value, null, 6);
        } else if (commandResult instanceof CommandResult.Failure) {
            if (listener != null) {
                listener.onResult(new Result.Status2<>(((CommandResult.Failure) commandResult).status, null));
            }
            LogUtils.log(Builders.newBuilder("RWSCameraCloseCommand.class, "), ((CommandResult.Failure) commandResult).status, null, 6);
        }
    };

    @Override
    public void execute() {
        TextUtils2.postResult(false, null, listener);
    }

    /**
     * Random per instance, so keys differ between requests.
     */
    public final UUID key = UUID.randomUUID();

    @Override
    public UUID getKey() {
        return key;
    }
}
