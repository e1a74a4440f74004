package app.storage;

import s2.RoomDatabase;
import s2.SharedSQLiteStatement;

/**
 * Shared statement that empties Tasks for every product; it binds no parameters.
 */
public final class ClearTasksQuery extends SharedSQLiteStatement {

    public ClearTasksQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM Tasks";
    }
}
