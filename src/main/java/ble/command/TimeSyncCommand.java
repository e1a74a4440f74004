/*
 * Asks the active session to set the device time and reports the outcome to a
 * DataCallback<Boolean>. execute registers listener under uuid and calls syncTime. An onFailure
 * with code 6 ends the command and passes its success flag on; other codes are only logged. If
 * onTimeout comes first it reports Success(true). Both ending paths call stop, unregister the
 * listener and remove the request.
 */
package ble.command;

import java.util.Objects;
import java.util.UUID;

import app.dispatch.TimedCommand;
import app.logging.Logger2;
import text.StringFormatter;
import session.ActiveRequest;
import ble.protocol.CommandCallback;
import protocol.CommandStatus;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSyncCommand extends TimedCommand implements Command {

    /**
     * Random key for this command's listener and request in BleCommandManager.
     */
    public final UUID uuid;

    public final CommandCallback listener;

    public DataCallback<Boolean> callback;

    public final UUID getUuid() {
        final UUID uuid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
        return uuid;
    }

    @Override
    public final void execute() {
        start();
        Logger2.log("ETSetTime: , syncBLETime()", null, 6);

        final BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        // Registered before syncTime so a status reply can reach listener.
        manager.registerCallback(this.getUuid(), this.listener);

        final BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        ActiveRequest sessionHelper = communicationManager.sessionHelper;
        // With no session helper nothing is sent, and only onTimeout or an incoming code-6 status
        // can end the command.
        if (sessionHelper != null) {
            sessionHelper.syncTime();
        }
    }

    @Override
    public final void onTimeout() {
        Logger2.log("ETSetTime: , App Time out triggered", null, 6);
        stop();

        BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        communicationManager.unregisterCallbacks(this.getUuid());

        // A timeout is reported as Success(true); only the code-6 path can pass false, through
        // Callbacks.deliver.
        callback.onResult(new CommandResult.Success(true));
        communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");

        communicationManager.removeRequest(this.getUuid());
    }

    public TimeSyncCommand(DataCallback<Boolean> dataCallback) {
        // Passes 5000L and 1 to TimedCommand.
        super(5000L, 1);
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

        callback = dataCallback;
        listener = new CommandCallback() {
            @Override
            public void onStart() {
                // noop
            }

            @Override
            public void onData(boolean success, int status, byte[] data) {
                // noop
            }

            @Override
            public void onProgress(int progress) {
                // noop
            }

            @Override
            public void onAck() {

            }

            @Override
            public void onStatus(int type, int index, int count, CommandStatus status) {
                // noop
            }

            @Override
            public void onEnd() {
                // noop
            }

            @Override
            public void onFailure(boolean success, int code) {
                Logger2.log(StringFormatter.concat("ETSetTime: , Result =", success, ", Status= ", code), null, 6);
                // Only code 6 ends the command. Its success flag goes to Callbacks.deliver after
                // the request is removed. Any other code leaves the command registered and
                // waiting.
                if (code == 6) {
                    TimeSyncCommand.this.stop();

                    BleCommandManager communicationManager = BleCommandManager.instance;
                    Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
                    communicationManager.unregisterCallbacks(getUuid());

                    communicationManager = BleCommandManager.instance;
                    Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
                    communicationManager.removeRequest(getUuid());
                    Callbacks.deliver(success, callback);
                }
            }

            @Override
            public void onCancel() {
                // noop
            }

            @Override
            public void onBusy() {
                // noop
            }

            @Override
            public void onIdle() {
                // noop
            }
        };
        uuid = UUID.randomUUID();
    }
}
