/*
 * Sends the enabled flag to the watch as a two-byte packet and reports the outcome through a
 * Boolean DataCallback. execute starts the timer, registers the listener under this command's uuid
 * and sends the packet. Status 175 or 176 in onResult counts as success, and onTimeout reports
 * false. Both endings release the command before calling back, then remove the request from the
 * shared BleCommandManager.
 */
package ble.command;

import java.util.Objects;
import java.util.UUID;

import session.ActiveRequest;
import ble.CommandListener;
import app.dispatch.TimedCommand;
import protocol.CommandStatus;
import app.logging.Logger2;

public final class AutoHeartRateCommand extends TimedCommand implements Command {
    public DataCallback<Boolean> callback;

    public final UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * Delivers TRUE and removes the request but does not release; onResult calls release first,
     * and any other caller must do the same, or stop and unregisterCallbacks are never called for
     * this uuid.
     */
    public static void deliverSuccess(AutoHeartRateCommand command) {
        command.callback.onData(new CommandResult.Success<>(Boolean.TRUE));
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.removeRequest(command.getUuid());
    }

    /**
     * Read once in execute: true sends second byte 1, false sends 2.
     */
    public boolean enabled;
    public final CommandListener listener = new CommandListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(int percentage) {
        }

        @Override
        public void onPacket(boolean isSent, int statusCode, byte[] data) {
        }

        @Override
        public void onStatusChanged(int power, int charging, int dnd, CommandStatus commandStatus) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onServiceReady() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onResult(boolean isOk, int statusCode) {
            Logger2.log("WSAutoHeartRateCommand.class " + statusCode, null, 6);
            // Any other status is logged and ignored, so the request is left to the timer.
            if (statusCode == 175 || statusCode == 176) {
                AutoHeartRateCommand.this.release();
                AutoHeartRateCommand.deliverSuccess(AutoHeartRateCommand.this);
            }
        }

    };

    @Override
    public void execute() {
        this.start();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.registerCallback(this.getUuid(), this.listener);
        BleCommandManager currentManager = BleCommandManager.instance;
        Objects.requireNonNull(currentManager, "Communication manager is not initialized.");
        ActiveRequest commandSender = currentManager.sessionHelper;

        // Without an active session nothing is sent, yet the listener stays registered and the
        // timer runs, so the caller receives false on timeout.
        if (commandSender != null) {
            byte[] command = new byte[2];
            if (this.enabled) {
                command[0] = (byte)-9;
                command[1] = (byte)1;
            } else {
                command[0] = (byte)-9;
                command[1] = (byte)2;
            }
            commandSender.sendPacket(command);
        }

        Logger2.log(new StringBuilder("WATCH_S auto hr command ").append(this.enabled).toString(), null, 6);
    }

    public AutoHeartRateCommand(DataCallback<Boolean> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        Logger2.log("WSAutoHeartRateCommand.class timeout", null, 6);
        this.release();
        Callbacks.deliver(false, this.callback);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.removeRequest(this.getUuid());
    }

    /**
     * Calls stop() to end the timer begun in execute and has the manager unregister this uuid's
     * listener; every result this class delivers is preceded by it.
     */
    public void release() {
        this.stop();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(this.getUuid());
    }

}
