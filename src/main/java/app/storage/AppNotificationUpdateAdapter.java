/*
 * Rewrites an existing AppNotification row, matching it by packageIDAndTitleHashCode. Because of
 * OR ABORT, a constraint violation fails the statement and undoes its changes.
 */
package app.storage;

import api.request.AppNotification;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class AppNotificationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public AppNotificationUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        AppNotification entity = (AppNotification) obj;
        stmt.bindLong(1, ((long) entity.packageIDAndTitleHashCode));
        stmt.bindLong(2, ((long) entity.messageHashCode));
        stmt.bindLong(3, entity.lastSentTime);
        // Position 4 fills the WHERE clause with the same key as position 1, so the matched row
        // keeps its key and, in effect, only messageHashCode and lastSentTime change.
        stmt.bindLong(4, ((long) entity.packageIDAndTitleHashCode));
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `AppNotification` SET `packageIDAndTitleHashCode` = ?,`messageHashCode` = ?,`lastSentTime` = ? WHERE `packageIDAndTitleHashCode` = ?";
    }
}
