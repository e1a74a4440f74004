/*
 * Stores and reads per-day health records in the WomenHealth table through Room, matching rows in
 * every update and lookup by the date column stored as epoch milliseconds. Writes go through
 * CoroutinesRoom.execute with its transaction flag set. Each write wraps one insert or shared
 * update statement in beginTransaction, setTransactionSuccessful and endTransaction, so a throw
 * rolls the change back. Reads map cursor columns back to CycleDay objects: the stored long
 * becomes a Date, NULL columns become null, text goes through the shared converter into state and
 * log objects, and the 0/1 column becomes a boolean. The blocking reads run on the caller's
 * thread, while the suspend and Flow reads run through Room's coroutine helpers.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import caldabex.reflex.db.entity.WomenHealthLog;
import caldabex.reflex.db.entity.WomenHealthState;


import api.request.CycleDay;

import app.health.json.HealthJsonConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

public final class AppDatabaseImpl implements WomenHealthDao {
    /**
     * Converts dates to epoch milliseconds and state and log objects to and from column text.
     * SetLogUploadedCallable also reads it directly through its dao reference.
     */
    public final HealthJsonConverter __healthJsonConverter = new HealthJsonConverter();

    /**
     * Database handle used by every query, transaction and shared statement here;
     * SetLogUploadedCallable also opens transactions on it.
     */
    public final RoomDatabase __db;

    /**
     * Reusable insert statement whose placeholders are filled per row by the bind method below.
     */
    public final EntityInsertionAdapter<CycleDay> __insertionAdapterOfWomenHealth;

    /**
     * Each shared statement wraps one fixed SQL string and is reused between calls. A caller must
     * acquire it, bind its placeholders and then release it; every user in this code releases in a
     * finally block.
     */
    public final UpdateLogStatement __preparedStmtOfUpdateLog;

    public final UpdateIdStatement __preparedStmtOfUpdateId;

    public final UpdateLogUploadedStatement __preparedStmtOfUpdateLogUploaded;

    public final DeleteAllStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the insert adapter and the four shared statements against the given database; Room
     * prepares each statement when it is first acquired, not here.
     */
    public AppDatabaseImpl(RoomDatabase __db) {
        super();
        this.__db=__db;
        this.__insertionAdapterOfWomenHealth=new EntityInsertionAdapter<CycleDay>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key replace the old one
                // instead of failing. The column order fixes bind indexes 1 to 5 below.
                return "INSERT OR REPLACE INTO `WomenHealth` (`date`,`id`,`state`,`log`,`logUploaded`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CycleDay entique) {
                // The date is stored as the converter's epoch-millisecond long, the same form the
                // date-matched updates bind.
                stmt.bindLong(1, AppDatabaseImpl.this.__healthJsonConverter.toEpochMillis(entique.date));
                // id is a boxed Integer, so a null is bound as SQL NULL; passing it to bindLong
                // would unbox it and throw NullPointerException.
                if (entique.id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, entique.id);
                }
                String _tmp=AppDatabaseImpl.this.__healthJsonConverter.serializeState(entique.state);
                stmt.bindString(3, _tmp);
                String _tmp_1=AppDatabaseImpl.this.__healthJsonConverter.serializeLog(entique.log);
                stmt.bindString(4, _tmp_1);
                // The flag is stored as 1 for true and 0 for false; the reads treat any non-zero
                // value as true.
                final int _tmp_2=entique.logUploaded ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateLog=new UpdateLogStatement(__db);
        this.__preparedStmtOfUpdateId=new UpdateIdStatement(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateLogUploaded=new UpdateLogUploadedStatement(__db);
        this.__preparedStmtOfDeleteAll=new DeleteAllStatement(__db);
    }

    /**
     * Inserts the whole list inside one transaction. Either every day is written, or, if any bind
     * or insert throws, setTransactionSuccessful is skipped and endTransaction rolls all of them
     * back. An empty list commits an empty transaction.
     */
    @Override
    public Object insertAll(final List<CycleDay> days,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfWomenHealth.insert(days);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Replaces the log text and upload flag of the row whose date matches. Values are bound in the
     * order log, flag, date to fit the three placeholders of UpdateLogStatement. If no row has
     * that date, nothing changes and no error is raised, because the changed-row count is ignored.
     */
    @Override
    public Object updateLog(final Date date, final WomenHealthLog log, final boolean uploaded,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is bound before the transaction opens. It is released after
                // endTransaction in the finally block, so it is returned to the pool even when the
                // update throws.
                SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLog.acquire();
                int _argIndex = 1;
                final String _tmp = __healthJsonConverter.serializeLog(log);
                _stmt.bindString(_argIndex, _tmp);
                _argIndex = 2;
                // For example, uploaded false binds 0 into placeholder 2.
                final int _tmp_1 = uploaded ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp_1);
                _argIndex = 3;
                // The date goes through the same converter as the insert, so it matches a stored
                // row only when both produce identical milliseconds.
                _stmt.bindLong(_argIndex, __healthJsonConverter.toEpochMillis(date));
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateLog.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Writes reflexId into the id column of the row at date. It follows the same transaction and
     * acquire/release pattern as updateLog, binding the id first and then the date.
     */
    @Override
    public Object updateStatus(final int reflexId, final Date date,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, reflexId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, __healthJsonConverter.toEpochMillis(date));
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Marks the row at date as uploaded by handing SetLogUploadedCallable, which binds the flag as
     * 1, to Room with the transaction flag set.
     */
    @Override
    public Object setLogUploaded(final Date date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new SetLogUploadedCallable(this, date), continuation);
    }

    /**
     * Removes every row of WomenHealth in one transaction. Nothing is bound, because the DELETE
     * has no placeholders.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Blocking lookup of one row by date. The argument is bound at index 1 by DateRangeBinder. If
     * the cursor has a row, the first one becomes a CycleDay; otherwise the method returns null,
     * and any further matching rows are ignored.
     */
    @Override
    public CycleDay getEntryByDate(Date value) {
        final String _sql = "SELECT * FROM WomenHealth WHERE date= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        DateRangeBinder.bindTimestampRange(__healthJsonConverter, value, "value", _statement, _argIndex);
        // Room checks here that this blocking query is not being run inside a suspending
        // transaction, and throws if it is.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name. If any of them is missing, getColumnIndexOrThrow
            // throws IllegalArgumentException rather than reading the wrong column.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
            final int _cursorIndexOfLogUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "logUploaded");
            final CycleDay _result;
            // moveToFirst returns false when no row matched, which leads to a null result.
            if (_cursor.moveToFirst()) {
                final Date _tmpDate;
                final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                _tmpDate = new Date(_tmp);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final WomenHealthState _tmpState;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfState);
                }
                // A NULL state column reaches parseState as null; the converter decides what that
                // yields.
                _tmpState = __healthJsonConverter.parseState(_tmp_1);
                final WomenHealthLog _tmpLog;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLog)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLog);
                }
                _tmpLog = __healthJsonConverter.parseLog(_tmp_2);
                final boolean _tmpLogUploaded;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfLogUploaded);
                _tmpLogUploaded = _tmp_3 != 0;
                // Constructor arguments follow column order: date, id, state, log, logUploaded.
                _result = new CycleDay(_tmpDate,_tmpId,_tmpState,_tmpLog,_tmpLogUploaded);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // parsing throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most two dates, the earliest and then the latest, each taken from a one-row
     * ordered subquery and joined with UNION ALL. For rows dated 100, 200 and 300 ms it yields
     * [100, 300]. With one row, the same date appears twice, since UNION ALL keeps duplicates; an
     * empty table gives an empty list.
     */
    @Override
    public List<Date> getDates() {
        final String _sql = "SELECT date FROM (SELECT * from WomenHealth ORDER BY date LIMIT 1) UNION ALL SELECT date FROM (SELECT * FROM WomenHealth ORDER BY date DESC LIMIT 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // The list is sized from getCount, so it never grows while filling.
            final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Date _item;
                final long _tmp;
                // Column 0 is read because the query selects only date.
                _tmp = _cursor.getLong(0);
                _item = new Date(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the rows whose logUploaded column is 0, by binding the constant 0 to the single
     * placeholder. Each row is mapped to a CycleDay the same way as in getEntryByDate.
     */
    @Override
    public List<CycleDay> getAllRecords() {
        final String _sql = "SELECT * FROM WomenHealth WHERE logUploaded= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
            final int _cursorIndexOfLogUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "logUploaded");
            final List<CycleDay> _result = new ArrayList<CycleDay>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CycleDay _item;
                final Date _tmpDate;
                final long _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                _tmpDate = new Date(_tmp_1);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final WomenHealthState _tmpState;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = __healthJsonConverter.parseState(_tmp_2);
                final WomenHealthLog _tmpLog;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLog)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfLog);
                }
                _tmpLog = __healthJsonConverter.parseLog(_tmp_3);
                final boolean _tmpLogUploaded;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfLogUploaded);
                // Any non-zero stored flag reads as true.
                _tmpLogUploaded = _tmp_4 != 0;
                _item = new CycleDay(_tmpDate,_tmpId,_tmpState,_tmpLog,_tmpLogUploaded);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Suspend read of every row, which Room runs off the caller's thread without a transaction.
     * The CancellationSignal lets Room abort the query if the calling coroutine is cancelled. The
     * statement is used once and released in the finally block below.
     */
    @Override
    public Object getAll(Continuation<? super List<CycleDay>> continuation) {
        final String _sql = "SELECT * FROM WomenHealth";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CycleDay>>() {
            @Override
            public List<CycleDay> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
                    final int _cursorIndexOfLogUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "logUploaded");
                    final List<CycleDay> _result = new ArrayList<CycleDay>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CycleDay _item;
                        final Date _tmpDate;
                        final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        _tmpDate = new Date(_tmp);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final WomenHealthState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = __healthJsonConverter.parseState(_tmp_1);
                        final WomenHealthLog _tmpLog;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLog)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLog);
                        }
                        _tmpLog = __healthJsonConverter.parseLog(_tmp_2);
                        final boolean _tmpLogUploaded;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfLogUploaded);
                        _tmpLogUploaded = _tmp_3 != 0;
                        _item = new CycleDay(_tmpDate,_tmpId,_tmpState,_tmpLog,_tmpLogUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspend read of only the log column for the row at date; the result is null when no row
     * matches. The date is bound from Date.getTime() directly, so a null date throws
     * NullPointerException before the query is scheduled.
     */
    @Override
    public Object getLogByDate(Date date, Continuation<? super WomenHealthLog> continuation) {
        final String _sql = "SELECT log FROM WomenHealth WHERE date= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date.getTime());
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WomenHealthLog>() {
            @Override
            public WomenHealthLog call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final WomenHealthLog _result;
                    if (_cursor.moveToFirst()) {
                        final WomenHealthLog _tmpLog;
                        final String _tmp;
                        // A NULL log column reaches parseLog as null.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpLog = __healthJsonConverter.parseLog(_tmp);
                        _result = _tmpLog;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Flow that emits the full table once and again each time Room reports a change to
     * WomenHealth; the callable below is rerun for each emission.
     */
    @Override
    public Flow<List<CycleDay>> observeAll() {
        final String _sql = "SELECT * FROM WomenHealth";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array is the set Room watches for invalidation; false means each run is
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"WomenHealth"}, new Callable<List<CycleDay>>() {
            @Override
            public List<CycleDay> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
                    final int _cursorIndexOfLogUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "logUploaded");
                    final List<CycleDay> _result = new ArrayList<CycleDay>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CycleDay _item;
                        final Date _tmpDate;
                        final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        _tmpDate = new Date(_tmp);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final WomenHealthState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = __healthJsonConverter.parseState(_tmp_1);
                        final WomenHealthLog _tmpLog;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLog)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLog);
                        }
                        _tmpLog = __healthJsonConverter.parseLog(_tmp_2);
                        final boolean _tmpLogUploaded;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfLogUploaded);
                        _tmpLogUploaded = _tmp_3 != 0;
                        _item = new CycleDay(_tmpDate,_tmpId,_tmpState,_tmpLog,_tmpLogUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run, because the statement must stay usable
                    // for later reruns of the flow.
                    _cursor.close();
                }
            }

            // The pooled statement is returned when this callable is finalized, since the flow may
            // rerun the query any number of times before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
