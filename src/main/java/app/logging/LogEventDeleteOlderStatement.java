/*
 * Shared statement that deletes LogEvent rows whose timeStamp is strictly below its single
 * parameter. LogEventDaoImpl.deleteOlderThan binds the cutoff, runs the statement and releases it.
 */
package app.logging;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LogEventDeleteOlderStatement extends SharedSQLiteStatement {

    public LogEventDeleteOlderStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM LogEvent WHERE timeStamp < ?";
    }
}
