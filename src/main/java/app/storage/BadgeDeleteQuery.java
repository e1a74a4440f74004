/*
 * Supplies the delete-by-id SQL for Badges, which Room compiles once and shares through acquire
 * and release.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BadgeDeleteQuery extends SharedSQLiteStatement {
    public BadgeDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Badges WHERE id=?";
    }
}
