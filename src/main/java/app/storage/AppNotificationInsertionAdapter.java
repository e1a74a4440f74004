/*
 * Writes one AppNotification through a reusable INSERT OR REPLACE statement, so a row that
 * conflicts with an existing one replaces it instead of failing. Room calls bind with the
 * statement just before running it.
 */
package app.storage;

import api.request.AppNotification;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppNotificationInsertionAdapter extends EntityInsertionAdapter {
    public AppNotificationInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        AppNotification entity = (AppNotification) obj;
        // Positions 1 to 3 follow the column order in createQuery; the int fields widen to long
        // without a change in value.
        stmt.bindLong(1, ((long) entity.packageIDAndTitleHashCode));
        stmt.bindLong(2, ((long) entity.messageHashCode));
        stmt.bindLong(3, entity.lastSentTime);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `AppNotification` (`packageIDAndTitleHashCode`,`messageHashCode`,`lastSentTime`) VALUES (?,?,?)";
    }
}
