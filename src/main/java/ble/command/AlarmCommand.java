/*
 * Sends one alarm setting to the watch as a single nine-byte packet and reports the outcome
 * through a Boolean DataCallback. execute starts the TimedCommand timer, registers the listener
 * with the shared BleCommandManager under this command's uuid, and writes the packet through the
 * manager's session. The request then ends in one of two ways: onResult sees status 29, 30 or 31
 * and delivers TRUE, or onTimeout fires and delivers false. Both paths call release before the
 * callback and removeRequest after it. A null alarm takes the same release, deliver false, remove
 * path at once.
 */
package ble.command;

import java.util.Objects;
import java.util.UUID;

import session.ActiveRequest;
import ble.CommandListener;
import app.dispatch.TimedCommand;
import protocol.CommandStatus;
import app.logging.Logger2;
import model.AlarmInfo;

public final class AlarmCommand extends TimedCommand implements Command {
    public DataCallback<Boolean> callback;
    /**
     * Key under which the listener is registered and the request is later removed; it is random
     * per instance, so each command has its own key.
     */
    public final UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * Must be set before execute; when it is null, execute finishes the request with false without
     * registering or sending anything.
     */
    public AlarmInfo alarm;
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
            Logger2.log("WSAlarmCommand.class , Result =" + isOk + ", Status= " + statusCode, null, 6);
            // Only statuses 29, 30 and 31 end the request with success; every other status is
            // logged and ignored, leaving the timer to end it.
            switch(statusCode) {
                case 29:
                case 30:
                case 31:
                    // Releasing first stops the timer and drops the listener before the callback
                    // runs; the request is removed from the manager last.
                    AlarmCommand.this.release();
                    AlarmCommand.this.callback.onData(new CommandResult.Success<>(Boolean.TRUE));
                    BleCommandManager manager = BleCommandManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    manager.removeRequest(AlarmCommand.this.getUuid());
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void execute() {
        this.start();
        AlarmInfo currentAlarm = this.alarm;
        if (currentAlarm != null) {
            this.start();
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.registerCallback(this.getUuid(), this.listener);
            BleCommandManager currentManager = BleCommandManager.instance;
            Objects.requireNonNull(currentManager, "Communication manager is not initialized.");

            ActiveRequest commandSender = currentManager.sessionHelper;
            // With no active session nothing is sent, but the timer started above still runs, so
            // the caller gets false after the timeout.
            if (commandSender != null) {
                int id = currentAlarm.id;
                byte repeat = currentAlarm.repeat;
                int hourValue = currentAlarm.hour;
                int minuteValue = currentAlarm.minute;
                boolean enabled = currentAlarm.enabled;
                int snooze = currentAlarm.snooze;

                // Default repeat mask when no days are set
                if (repeat == 0) {
                    repeat = 62;
                }
                // The casts keep only the low eight bits, so hour 23 and minute 45 go out
                // unchanged as bytes 23 and 45.
                byte hour = (byte) hourValue;
                byte minute = (byte) minuteValue;
                // An alarm id of 0 sends no packet; the listener stays registered and the request
                // ends only by timeout.
                if (id != 0) {
                    byte[] command = new byte[9];
                    // Byte 4 is 2 for an enabled alarm and 0 for a disabled one; the enabled
                    // layout carries the snooze value in byte 5 and a 2 in byte 6, while the
                    // disabled layout zeroes both.
                    if (enabled) {
                        if (repeat == 0) {
                            command[0] = (byte)-85;
                            command[1] = repeat;
                            command[2] = hour;
                            command[3] = minute;
                            command[4] = 2;
                            command[5] = 0;
                            command[6] = 0;

                        } else {
                            command[0] = (byte)-85;
                            command[1] = repeat;
                            command[2] = hour;
                            command[3] = minute;
                            command[4] = 2;
                            // Only the low byte of snooze is sent, e.g. snooze 300 becomes 300 &
                            // 255 = 44.
                            command[5] = (byte)(snooze & 255);
                            command[6] = 2;

                        }
                    } else {
                        command[0] = (byte)-85;
                        command[1] = repeat;
                        command[2] = hour;
                        command[3] = minute;
                        command[4] = 0;
                        command[5] = 0;
                        command[6] = 0;

                    }
                    command[7] = 0;
                    // The id is likewise cut to one byte in the last slot, so ids 1 and 257
                    // produce the same packet.
                    command[8] = (byte)(id & 255);

                    commandSender.sendPacket(command);
                }
            }

            String message = new StringBuilder("Alarm command:").append(this.alarm).toString();

            Logger2.log(message, null, 6);
        } else {
            this.release();
            Callbacks.deliver(false, this.callback);
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.removeRequest(this.getUuid());
        }
    }

    public AlarmCommand(DataCallback<Boolean> callback) {
        super(10000L, 1);
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        Logger2.log("WSAlarmCommand.class timeout", null, 6);
        this.release();
        Callbacks.deliver(false, this.callback);
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.removeRequest(this.getUuid());
    }

    /**
     * Calls stop(), the counterpart of start() in execute, and asks the manager to unregister the
     * listener kept under this uuid; both result paths call it before delivering anything.
     */
    public void release() {
        this.stop();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(this.getUuid());
    }

}
