/*
 * Shared, reusable statement that deletes every AnalyticsEvent row.
 * AnalyticsEventDaoImpl.deleteAll acquires it, runs it in a transaction and releases it.
 */
package app.logging;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsEventDeleteAllStatement extends SharedSQLiteStatement {

    public AnalyticsEventDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM AnalyticsEvent";
    }
}
