/*
 * Sends a phone notification to the device through a NotificationCommand and reports the result to
 * an optional listener. sendNotification fills the lazily built command with the notification text
 * and queues it; the command later calls observer, which forwards the outcome and logs it.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import app.util.Builders;
import app.core.model.NotificationClass;
import app.core.model.NotificationModel;
import ble.command.BleCommandManager;
import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.NotificationCommand;
import caldabex.reflex.callbacks.TextUtils2;
import logging.LogUtils;
import kotlin.Lazy;

import java.util.Objects;
import java.util.UUID;

public final class NotificationRequest implements KeyedCommand {
    /**
     * Lazy so the lambda reads observer after construction; an eager call would see that field
     * still null.
     */
    public final Lazy<NotificationCommand> commandLazy = kotlin.LazyKt.lazy(() -> new NotificationCommand(this.observer));
    public ResultListener<Boolean> listener;
    // Forwards the command's result to the listener and logs it.
    public final DataCallback<Boolean> observer = commandResult -> {
        // Success forwards the Boolean value and Failure its status, each as the first Status2
        // argument.
        if (commandResult instanceof CommandResult.Success) {
            var result = ((CommandResult.Success<Boolean>) commandResult).value;
            if (listener != null) {
                listener.onResult(new Result.Status2<>(result, null));
            }
            LogUtils.log(Builders.newBuilder("RWSNotificationCommand.class, "), ((CommandResult.Success<Boolean>) commandResult).value, null, 6);
        } else if (commandResult instanceof CommandResult.Failure) {
            if (listener != null) {
                listener.onResult(new Result.Status2<>(((CommandResult.Failure) commandResult).status, null));
            }
            LogUtils.log(Builders.newBuilder("RWSNotificationCommand.class, "), ((CommandResult.Failure) commandResult).status, null, 6);
        }
    };

    // Sets the notification text on the command and queues it with the communication manager.
    public final NotificationRequest sendNotification(NotificationModel notification) {
        // Joins title and message with a colon and line break, so title "Mail" and message "Hi"
        // become "Mail:\nHi"; a null notification throws here.
        NotificationClass notClass = new NotificationClass(notification.title + ":\n" + notification.message, notification.app);
        NotificationCommand command = commandLazy.getValue();
        command.notificationClass = notClass;
        // The command already holds the new text when this check throws NullPointerException for a
        // missing manager.
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        // Queued under the command's request id; repeated calls reuse the same cached command.
        manager.addRequest(command.getRequestId(), command);
        return this;
    }

    @Override
    public void execute() {
        TextUtils2.postResult(false, null, listener);
    }

    public final UUID key = UUID.randomUUID();

    @Override
    public UUID getKey() {
        return key;
    }
}
