/*
 * Sends the unit and hour-format choices in unitSettings to the device as a three-byte packet,
 * stores the unit choice in preferences, and reports to a DataCallback<Boolean>. unitSettings must
 * be set before execute. If it or the session helper is null, execute ends at once and passes
 * false. Otherwise a status code of 27 in onFailure ends the command with Success(true), and a
 * timeout ends it with false. Every ending path calls release and removes the request by uuid.
 */
package ble.command;

import java.util.Objects;
import java.util.UUID;

import app.core.model.UnitSettings;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import prefs.Prefs;
import text.StringFormatter;
import session.ActiveRequest;
import ble.protocol.CommandCallback;
import protocol.CommandStatus;
import kotlin.jvm.internal.Intrinsics;

public final class UnitSystemCommand extends TimedCommand implements Command {

    public final UUID uuid;

    /**
     * Read once in execute; a null value makes execute fail at once without sending.
     */
    public UnitSettings unitSettings;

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

        UnitSettings settings = unitSettings;
        // Becomes true only after the payload is handed to send; while it stays false, control
        // goes to the failure branch below.
        boolean sent = false;
        if (settings != null) {
            Logger2.log("WSUnitSystemCommand Watch Curv Unit system Command", null, 6);

            final BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            // Registered before send so a reply can reach listener.
            manager.registerCallback(this.getUuid(), this.listener);

            final BleCommandManager communicationManager = BleCommandManager.instance;
            Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
            ActiveRequest sessionHelper = communicationManager.sessionHelper;

            if (sessionHelper != null) {
                boolean unitType = settings.unitType;
                // true maps to 1 and false to 2, and hourFormat uses the same encoding.
                int watchUnitType = unitType ? 1 : 2;
                boolean hourFormat = settings.hourFormat;
                int watchHourFormat = hourFormat ? 1 : 2;

                byte[] payload = new byte[3];
                // user setting command id
                payload[0] = -96;

                if (watchUnitType == 2) {
                    payload[1] = 2;
                    // The preference is written before sending, so it holds the requested unit
                    // whatever the device replies; is_metric_unit_sp is true exactly when unitType
                    // is true.
                    Prefs.of(sessionHelper.context).editor.putBoolean("is_metric_unit_sp", false).apply();
                } else {
                    payload[1] = 1;
                    Prefs.of(sessionHelper.context).editor.putBoolean("is_metric_unit_sp", true).apply();
                }

                if (watchHourFormat == 2) {
                    payload[2] = 2;
                } else {
                    payload[2] = 1;
                }

                // With unitType true and hourFormat false, the payload is {-96, 1, 2} and the
                // stored preference is true.
                sessionHelper.send(payload);
                sent = true;
            }
        }

        // Reached when unitSettings or sessionHelper is null; the request is removed before false
        // is delivered.
        if (!sent) {
            release();

            BleCommandManager communicationManager = BleCommandManager.instance;
            Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
            communicationManager.removeRequest(this.getUuid());
            Callbacks.deliver(false, callback);
        }
    }

    @Override
    public final void onTimeout() {
        Logger2.log("WSUnitSystemCommand APP time out", null, 6);
        release();
        // A timeout reports false after release, whereas TimeSyncCommand reports Success(true) on
        // timeout.
        Callbacks.deliver(false, callback);

        BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        communicationManager.removeRequest(this.getUuid());
    }

    public final void release() {
        stop();
        BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        communicationManager.unregisterCallbacks(this.getUuid());
    }

    public UnitSystemCommand(DataCallback<Boolean> dataCallback) {
        // Passes only 1 to TimedCommand, whereas the two sync commands also pass a long value.
        super(1);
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
                Logger2.log(StringFormatter.concat("WSUnitSystemCommand , Result =", success, ", Status= ", code), null, 6);
                // Code 27 counts as confirmation: release runs, Success(true) is delivered and the
                // request is removed. The success flag is only logged, and other codes are
                // ignored.
                if (code == 27) {
                    release();

                    callback.onResult(new CommandResult.Success(true));

                    final BleCommandManager communicationManager = BleCommandManager.instance;
                    Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
                    communicationManager.removeRequest(getUuid());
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
