package app.storage;

import api.request.AppNotification;
import qm.n_2;
import tm.d_2;

import java.util.Date;

public interface AppNotificationDao {
    Object getByKey(int key, d_2<? super AppNotification> continuation);

    Object insert(AppNotification notification, d_2<? super n_2> continuation);

    Object update(AppNotification notification, d_2<? super n_2> continuation);

    /**
     * Removes rows whose lastSentTime is strictly before the date; a row at exactly that time is
     * kept.
     */
    Object deleteOlderThan(Date date, d_2<? super n_2> continuation);
}
