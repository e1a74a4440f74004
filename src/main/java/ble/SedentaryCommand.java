package ble;

import java.util.Objects;
import java.util.UUID;

import app.core.model.SedentaryPeriod;
import app.core.model.SedentaryReminder;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import ble.command.BleCommandManager;
import ble.command.Command;
import ble.command.CommandResult;
import ble.command.DataCallback;
import protocol.CommandStatus;
import session.ActiveRequest;
import session.ResponseListener;

/**
 * Sends the sedentary reminder to a band of the BleCommandManager family (Curv, Talk S): the
 * switch, the reminder interval in minutes and the first period's time window, through the band
 * SDK's session, as the hydration reminder goes. The band's answer ends it with that answer, the
 * timeout with false; with no reminder set it ends at once with false and sends nothing.
 */
public final class SedentaryCommand extends TimedCommand implements Command {
    public final UUID key = UUID.randomUUID();
    public final DataCallback<Boolean> callback;
    /** Must be set before execute. */
    public SedentaryReminder data;

    public final ResponseListener listener = new ResponseListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onProgress(int status) {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onSent() {
        }

        @Override
        public void onData(boolean result, int status, byte[] data) {
        }

        @Override
        public void onResult(boolean result, int status) {
            Logger2.log("WSSedentaryCommand.class: , Result =" + result + ", Status= " + status, null, 6);
            finish(result);
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStatus(int code, int arg1, int arg2, CommandStatus status) {
        }
    };

    public SedentaryCommand(DataCallback<Boolean> callback) {
        super(5000L, 1);
        this.callback = callback;
    }

    public UUID getKey() {
        return key;
    }

    @Override
    public void execute() {
        start();
        BleCommandManager manager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
        SedentaryReminder reminder = this.data;
        if (reminder == null || reminder.reminders.isEmpty()) {
            finish(false);
            return;
        }
        manager.registerCallback(key, listener);
        ActiveRequest session = manager.sessionHelper;
        Logger2.log("Watch sedentary reminder command " + reminder, null, 6);
        if (session != null) {
            SedentaryPeriod period = reminder.reminders.get(0);
            session.sendSedentaryReminder(reminder.sedentaryOn, period.interval,
                    orZero(period.start.getFirst()), orZero(period.start.getSecond()),
                    orZero(period.end.getFirst()), orZero(period.end.getSecond()));
        }
    }

    private static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    @Override
    public void onTimeout() {
        Logger2.log("WSSedentaryCommand.class: , App Time out triggered", null, 6);
        finish(false);
    }

    /** Stops the timer, tells the callback and leaves the manager's queue. */
    private void finish(boolean result) {
        stop();
        BleCommandManager manager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
        manager.unregisterCallbacks(key);
        callback.deliver(new CommandResult.Success<>(result));
        manager.removeRequest(key);
    }
}
