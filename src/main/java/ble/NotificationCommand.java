package ble;

import java.util.Objects;
import java.util.UUID;

import app.core.model.NotificationClass;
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
 * Shows a phone notification on a band of the BleCommandManager family (Curv, Talk S): its text
 * and app type, through the band SDK's session. The band's answer ends it with that answer, the
 * timeout with false; with no notification set it ends at once with false and sends nothing.
 * HydrationRemainderCommand sends its settings the same way.
 */
public final class NotificationCommand extends TimedCommand implements Command {
    public final UUID requestId = UUID.randomUUID();
    public final DataCallback<Boolean> callback;
    /** Must be set before execute. */
    public NotificationClass notificationClass;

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
            Logger2.log("WSNotificationCommand.class: , Result =" + result + ", Status= " + status, null, 6);
            finish(result);
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStatus(int code, int arg1, int arg2, CommandStatus status) {
        }
    };

    public NotificationCommand(DataCallback<Boolean> callback) {
        super(5000L, 1);
        this.callback = callback;
    }

    public UUID getRequestId() {
        return requestId;
    }

    @Override
    public void execute() {
        start();
        BleCommandManager manager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
        NotificationClass notification = this.notificationClass;
        if (notification == null) {
            finish(false);
            return;
        }
        manager.registerCallback(requestId, listener);
        ActiveRequest session = manager.sessionHelper;
        Logger2.log("Watch notification command " + notification, null, 6);
        if (session != null) {
            session.sendNotification(notification.contentType, notification.type);
        }
    }

    @Override
    public void onTimeout() {
        Logger2.log("WSNotificationCommand.class: , App Time out triggered", null, 6);
        finish(false);
    }

    /** Stops the timer, tells the callback and leaves the manager's queue. */
    private void finish(boolean result) {
        stop();
        BleCommandManager manager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
        manager.unregisterCallbacks(requestId);
        callback.deliver(new CommandResult.Success<>(result));
        manager.removeRequest(requestId);
    }
}
