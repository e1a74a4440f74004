/*
 * Supplies the delete-by-id SQL for Banner, which Room compiles once and shares through acquire
 * and release.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BannerDeleteQuery extends SharedSQLiteStatement {
    public BannerDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Banner WHERE id=?";
    }
}
