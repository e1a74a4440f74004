/*
 * Performs the update that sets the logUploaded flag for the row at a given date, as the task
 * AppDatabaseImpl.setLogUploaded passes to Room. It uses the dao's public shared statement,
 * converter and database, binding the flag and then the date. The update runs inside a transaction
 * that rolls back if it throws.
 */
package app.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Date;
import java.util.concurrent.Callable;

public final class SetLogUploadedCallable implements Callable<Unit> {
    public final AppDatabaseImpl dao;
    public final boolean uploaded;
    public final Date date;

    @Override
    public Unit call() throws Exception {
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateLogUploaded.acquire();
        int _argIndex = 1;
        final int _tmp = uploaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, dao.__healthJsonConverter.toEpochMillis(date));
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfUpdateLogUploaded.release(_stmt);
        }
    }

    public SetLogUploadedCallable(AppDatabaseImpl dao, Date date) {
        this.dao = dao;
        // The flag is fixed at true, so this callable can only mark rows uploaded, binding 1.
        this.uploaded = true;
        this.date = date;
    }
}
