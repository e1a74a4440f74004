/*
 * Executes the statement from DataSyncDaoImpl.clearTasksUpdater inside one transaction and returns
 * Unit. It binds a single parameter, 0, and takes no date.
 */
package app.storage;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ResetUploadedCallable implements Callable {
    public final DataSyncDaoImpl database;
    public final boolean value;

    public ResetUploadedCallable(DataSyncDaoImpl dataSyncDaoImpl) {
        this.database = dataSyncDaoImpl;
        // Fixed to false, so parameter 1 is bound as 0L on every call.
        this.value = false;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DataSyncDaoImpl dataSyncDaoImpl = this.database;
        SupportSQLiteStatement statement = dataSyncDaoImpl.clearTasksUpdater.acquire();
        statement.bindLong(1, this.value ? 1L : 0L);
        RoomDatabase roomDatabase = dataSyncDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls the update back. The
            // statement is then released so clearTasksUpdater can hand it out again.
            roomDatabase.endTransaction();
            dataSyncDaoImpl.clearTasksUpdater.release(statement);
        }
    }
}
