/*
 * Builds a notification request lazily, fills it with a NotificationModel and enqueues it with the
 * shared communication manager under the request's own UUID, while this wrapper keeps a separate
 * random UUID for getKey. When the request reports back, callback turns a Boolean Success into a
 * Status2 carrying that boolean and a dispatch Status into a Status2 carrying its status, then
 * forwards it to the listener set at that time. Only setNotification sends anything; execute just
 * passes false, null and the listener to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.NotificationModel;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DataCallback;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.Objects;
import java.util.UUID;
import kotlin.Lazy;

public final class NotificationCommand implements KeyedCommand {

    public final Lazy request = kotlin.LazyKt.lazy(new Function0<app.dispatch.NotificationCommand>() {
        @Override
        public app.dispatch.NotificationCommand invoke() {
            return new app.dispatch.NotificationCommand(NotificationCommand.this.callback);
        }
    });
    public ResultListener<Boolean> listener;
    public final DataCallback<Boolean> callback = new DataCallback<Boolean>() {
        @Override
        public void onResult(app.dispatch.Result<Boolean> commResult) {
            ResultListener currentListener;
            if (commResult instanceof app.dispatch.Result.Success) {
                currentListener = listener;
                if(currentListener == null) return;
                // The success result is unboxed, so it must be a non-null Boolean or a
                // NullPointerException is thrown here.
                currentListener.onResult(new Result.Status2(((Boolean) ((app.dispatch.Result.Success) commResult).result).booleanValue(), null));
            } else {
                if (!(commResult instanceof app.dispatch.Result.Status)) {
                    return;
                }
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Status2(((app.dispatch.Result.Status) commResult).status, null));
            }
        }
    };
    public final UUID key;


    public NotificationCommand() {
        this.key = UUID.randomUUID();
    }

    //Stores the notification in the request and hands the request to the communication manager
    public final NotificationCommand setNotification(NotificationModel notification) {
        app.dispatch.NotificationCommand req = (app.dispatch.NotificationCommand) this.request.getValue();
        // Lazy hands back the same request every time, so a later call overwrites this field and
        // enqueues that same object again under the same UUID.
        req.notificationInfo = notification;
        DafitCommunicationManager manager = DafitCommunicationManager.instance;
        Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
        manager.enqueue(req.getUuid(), req);
        return this;
    }

    @Override
    public void execute() {
        ResultListener<Boolean> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
