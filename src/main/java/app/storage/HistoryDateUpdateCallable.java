/*
 * Runs one update through the owner DAO's shared multiSportUpdater statement. It binds the flag as
 * 1 or 0 and the date via the owner's converters, executes inside a transaction, and hands the
 * statement back. The owner's database, converters and statement are shared with other callers, so
 * each call acquires and releases the statement itself.
 */
package app.storage;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDateUpdateCallable implements Callable<Unit> {
    public final DataSyncDaoImpl owner;

    public final Date date;

    public final boolean flag;

    public HistoryDateUpdateCallable(
        final DataSyncDaoImpl dataSyncDaoImpl,
        final Date date) {
        owner = dataSyncDaoImpl;
        // No flag argument is taken, so the field is fixed at true and call() binds 1 every time.
        flag = true;
        this.date = date;
    }

    @Override
    public final Unit call() {
        DataSyncDaoImpl dataSyncDaoImpl;
        final SupportSQLiteStatement _tmp;
        final boolean value = flag;
        dataSyncDaoImpl = owner;
        _tmp = dataSyncDaoImpl.multiSportUpdater.acquire();
        final int _tmp_1 = value ? 1 : 0;
        _tmp.bindLong(1, (long) _tmp_1);
        _tmp.bindLong(2, owner.converters.toEpochMillis(date));
        owner.database.beginTransaction();
        try {
            _tmp.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends first, committing or rolling back, and only then does the
            // statement go back to the owner for reuse.
            owner.database.endTransaction();
            owner.multiSportUpdater.release(_tmp);
        }
    }
}
