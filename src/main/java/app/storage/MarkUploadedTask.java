/*
 * Runs one update through the DAO's stepsUpdater statement inside a transaction and returns Unit.
 * The flag is bound as parameter 1 and the date, as epoch milliseconds, as parameter 2.
 */
package app.storage;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;

/** Sets the uploaded flag of the entries at the given date. */
public final class MarkUploadedTask implements Callable {
    public final DataSyncDaoImpl dao;
    public final Date date;
    /**
     * Fixed at true, so parameter 1 is always bound as 1.
     */
    public final boolean uploaded = true;
    @Override
    public final Object call() {
        DataSyncDaoImpl dataSyncDaoImpl = dao;
        boolean flag = uploaded;
        Date date = this.date;
        // The statement is borrowed from the updater and handed back in the finally block, so it
        // returns even when the update throws.
        SupportSQLiteStatement stmt = dataSyncDaoImpl.stepsUpdater.acquire();
        stmt.bindLong(1, flag ? 1L : 0L);
        stmt.bindLong(2, dataSyncDaoImpl.converters.toEpochMillis(date));
        dataSyncDaoImpl.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dataSyncDaoImpl.database.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            dataSyncDaoImpl.database.endTransaction();
            dataSyncDaoImpl.stepsUpdater.release(stmt);
        }
    }
    public MarkUploadedTask(DataSyncDaoImpl dataSyncDaoImpl, Date date) {
        this.dao = dataSyncDaoImpl;
        this.date = date;
    }
}
