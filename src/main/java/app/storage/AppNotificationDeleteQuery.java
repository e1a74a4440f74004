/*
 * Shared, reusable DELETE that removes AppNotification rows whose lastSentTime is below its single
 * bound value; callers acquire it, bind position 1 and release it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppNotificationDeleteQuery extends SharedSQLiteStatement {
    public AppNotificationDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AppNotification WHERE lastSentTime < ?";
    }
}
