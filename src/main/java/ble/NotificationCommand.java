package ble;

import java.util.UUID;

import app.core.model.NotificationClass;
import ble.command.DataCallback;
import session.ActiveRequest;

/**
 * Shows a phone notification on a band of the BleCommandManager family (Curv, Talk S): its text
 * and app type, through the band SDK's session (see SessionCommand for how it ends).
 */
public final class NotificationCommand extends SessionCommand {
    public final UUID requestId = UUID.randomUUID();
    /** Must be set before execute. */
    public NotificationClass notificationClass;

    public NotificationCommand(DataCallback<Boolean> callback) {
        super("NotificationCommand", "notification", callback);
    }

    public UUID getRequestId() {
        return requestId;
    }

    @Override
    protected UUID id() {
        return requestId;
    }

    @Override
    protected Object message() {
        return notificationClass;
    }

    @Override
    protected void send(ActiveRequest session) {
        session.sendNotification(notificationClass.contentType, notificationClass.type);
    }
}
