/*
 * Runs the statement held in DataSyncDaoImpl.spo2Updater once, with 1 bound to parameter 1 and the
 * date (converted by converters.toEpochMillis) bound to parameter 2, inside one transaction, and
 * returns Unit.
 */
package app.storage;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarkPendingByDateCallable implements Callable {
    public final DataSyncDaoImpl database;
    public final Date date;
    public final boolean value;

    public MarkPendingByDateCallable(DataSyncDaoImpl dataSyncDaoImpl, Date date) {
        this.database = dataSyncDaoImpl;
        // The only constructor fixes value to true, so call binds 1L to parameter 1.
        this.value = true;
        this.date = date;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DataSyncDaoImpl dataSyncDaoImpl = this.database;
        SupportSQLiteStatement statement = dataSyncDaoImpl.spo2Updater.acquire();
        statement.bindLong(1, this.value ? 1L : 0L);
        statement.bindLong(2, dataSyncDaoImpl.converters.toEpochMillis(this.date));
        RoomDatabase roomDatabase = dataSyncDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends before the statement goes back to spo2Updater. If
            // executeUpdateDelete throws, setTransactionSuccessful is skipped, so ending the
            // transaction rolls the update back.
            roomDatabase.endTransaction();
            dataSyncDaoImpl.spo2Updater.release(statement);
        }
    }
}
