package app.storage;

import s2.s_2;
import s2.y_2;

public final class AppNotificationDeleteQuery extends y_2 {
    public AppNotificationDeleteQuery(s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // The comparison is strictly less-than, so a row sent exactly at the cutoff stays.
        return "DELETE FROM AppNotification WHERE lastSentTime < ?";
    }
}
