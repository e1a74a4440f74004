package app.storage;

import api.request.AppNotification;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;

public interface AppNotificationDao {
    Object getByKey(int key, Continuation<? super AppNotification> continuation);

    Object insert(AppNotification notification, Continuation<? super Unit> continuation);

    Object update(AppNotification notification, Continuation<? super Unit> continuation);

    /**
     * Removes rows whose lastSentTime is strictly before the date; a row at exactly that time is
     * kept.
     */
    Object deleteOlderThan(Date date, Continuation<? super Unit> continuation);
}
