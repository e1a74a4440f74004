/*
 * Runs the statement held in DataSyncDaoImpl.tasksUpdater in one transaction and returns Unit.
 * Parameter 1 gets 1 and parameter 2 gets the date as converters.toEpochMillis.
 */
package app.storage;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarkUploadedByDateCallable implements Callable {
    public final DataSyncDaoImpl database;
    public final Date date;
    public final boolean value;

    public MarkUploadedByDateCallable(DataSyncDaoImpl dataSyncDaoImpl, Date date) {
        this.database = dataSyncDaoImpl;
        // value is set to true and never changed, so parameter 1 is always 1L.
        this.value = true;
        this.date = date;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DataSyncDaoImpl dataSyncDaoImpl = this.database;
        SupportSQLiteStatement statement = dataSyncDaoImpl.tasksUpdater.acquire();
        statement.bindLong(1, this.value ? 1L : 0L);
        statement.bindLong(2, dataSyncDaoImpl.converters.toEpochMillis(this.date));
        RoomDatabase roomDatabase = dataSyncDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // This runs on success and failure alike. Without setTransactionSuccessful the update
            // is undone, and the statement goes back to tasksUpdater for its next acquire.
            roomDatabase.endTransaction();
            dataSyncDaoImpl.tasksUpdater.release(statement);
        }
    }
}
