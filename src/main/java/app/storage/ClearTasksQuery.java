/*
 * Provides a shared, reusable compiled statement that Room runs to remove every row from the Tasks
 * table.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearTasksQuery extends SharedSQLiteStatement {

    public ClearTasksQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Tasks";
    }
}
