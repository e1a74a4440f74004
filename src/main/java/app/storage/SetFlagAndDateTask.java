/*
 * Runs a two-parameter shared statement owned by a DataSyncDaoImpl inside that DAO's database
 * transaction, binding a flag and a date, and returns Unit. On each call the statement is borrowed
 * from the DAO and handed back, so one task instance can be run more than once.
 */
package app.storage;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;

public final class SetFlagAndDateTask implements Callable {
    public final boolean flag;

    public final Date date;
    public final DataSyncDaoImpl database;

    public SetFlagAndDateTask(DataSyncDaoImpl database, Date date) {
        this.database = database;
        // This task always sets the flag
        this.flag = true;
        this.date = date;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = database.bloodPressureUpdater.acquire();

        // The flag is stored as an integer, so true is bound as 1.
        stmt.bindLong(1, ((long) (this.flag ? 1 : 0)));

        // The date is bound as the epoch-millisecond value produced by the DAO's converters.
        stmt.bindLong(2, database.converters.toEpochMillis(this.date));

        database.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.database.endTransaction();
            // Released after endTransaction, even on failure, so the shared statement is free for
            // the next caller.
            database.bloodPressureUpdater.release(stmt);
        }
    }
}
