package ble;

import java.util.Objects;
import java.util.UUID;

import app.core.model.HydrationSettings2;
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
 * Sends the hydration (drink water) reminder to a band of the BleCommandManager family (Curv,
 * Talk S): the switch, the period in minutes and the time window, through the band SDK's session.
 * The band's answer ends it with that answer, the timeout with false; with no settings set it ends
 * at once with false and sends nothing. DndCommand sends its settings the same way.
 */
public final class HydrationRemainderCommand extends TimedCommand implements Command {
    public final UUID key = UUID.randomUUID();
    public final DataCallback<Boolean> callback;
    /** Must be set before execute. */
    public HydrationSettings2 data;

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
            Logger2.log("WSHydrationRemainderCommand.class: , Result =" + result + ", Status= " + status, null, 6);
            finish(result);
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStatus(int code, int arg1, int arg2, CommandStatus status) {
        }
    };

    public HydrationRemainderCommand(DataCallback<Boolean> callback) {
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
        HydrationSettings2 settings = this.data;
        if (settings == null) {
            finish(false);
            return;
        }
        manager.registerCallback(key, listener);
        ActiveRequest session = manager.sessionHelper;
        Logger2.log("Watch hydration reminder command " + settings, null, 6);
        if (session != null) {
            session.sendDrinkWaterReminder(settings.flag, settings.period, settings.fromTimeHour,
                    settings.fromTimeMinute, settings.toTimeHour, settings.toTimeMinute);
        }
    }

    @Override
    public void onTimeout() {
        Logger2.log("WSHydrationRemainderCommand.class: , App Time out triggered", null, 6);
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
