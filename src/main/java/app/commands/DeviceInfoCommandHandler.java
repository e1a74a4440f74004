/*
 * Relays a DeviceInfoCommand's RdDeviceInfo results to the listener in callback, logging each one,
 * and lets callers register or unregister that command with the shared DafitCommunicationManager.
 * A success becomes a watch Result.Success around the same object, and a Status becomes
 * Result.Status2 with null. The log line is written even with no listener. setNotifyEnabled forces
 * the lazy command into existence, so enqueue and removeCommand both work on the one instance.
 * execute only passes the current listener to TextUtils2.postResult with false and null.
 */
package app.commands;

import java.util.Objects;
import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.core.model.RdDeviceInfo;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DataCallback;
import app.dispatch.DeviceInfoCommand;
import app.logging.Logger2;
import app.util.Builders;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

/*
* KeyedCommand implementation that lazily creates a DeviceInfoCommand, passes its results to the callback and logs them
* */
public final class DeviceInfoCommandHandler implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    /**
     * Lazy because observer is initialized after this field; Kotlin's default lazy runs the
     * initializer once, so every getValue returns the same command.
     */
    public final kotlin.Lazy lazyCommand = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public final DeviceInfoCommand invoke() {
            return new DeviceInfoCommand(DeviceInfoCommandHandler.this.observer);
        }
    });
    public ResultListener<DeviceInfoModel> callback;
    public final DataCallback<RdDeviceInfo> observer = new DataCallback<RdDeviceInfo>() {

        @Override
        public final void onResult(app.dispatch.Result<RdDeviceInfo> result) {
            if (result instanceof app.dispatch.Result.Success) {
                // Read once so the null check and the call agree on the listener.
                ResultListener<DeviceInfoModel> resultListener = DeviceInfoCommandHandler.this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Success(((app.dispatch.Result.Success) result).result));
                }
                // The log text is the fixed prefix followed by the result.
                Logger2.log(Builders.newBuilder("RDGetDeviceInfoCommand.class, ").append(((app.dispatch.Result.Success) result).result).toString(), null, 6);
            } else if (result instanceof app.dispatch.Result.Status) {
                ResultListener<DeviceInfoModel> resultListener = DeviceInfoCommandHandler.this.callback;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Status2(((app.dispatch.Result.Status) result).status, null));
                }
                Logger2.log(Builders.newBuilder("RDGetDeviceInfoCommand.class, ").append(((app.dispatch.Result.Status) result).status).toString(), null, 6);
            }
        }

    };

    @Override
    public final UUID getKey() {
        return this.key;
    }

    /**
     * Enables or disables notifications for the device info command's UUID
     * on the communication manager.
     *
     * @param enable true to enable, false to disable
     * @return this handler
     */
    public final DeviceInfoCommandHandler setNotifyEnabled(boolean enable) {
        // Getting the value creates the command on the first call; later calls reuse it.
        DeviceInfoCommand command = (DeviceInfoCommand) this.lazyCommand.getValue();
        if (enable) {
            DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
            // Throws NullPointerException with this message when the manager's static instance has
            // not been set, before anything is enqueued.
            Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");
            // Registered under the command's own UUID, not this handler's key, and that is the id
            // removeCommand uses below.
            dafitCommunicationManager.enqueue(command.getUuid(), command);
        } else {
            DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
            Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");
            dafitCommunicationManager.removeCommand(command.getUuid());
        }
        return this;
    }

    @Override
    public final void execute() {
        ResultListener<DeviceInfoModel> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
