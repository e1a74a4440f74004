/*
 * Stores and reads Temperature rows through Room, implementing HistoryDao. Writes go through two
 * adapters built in the constructor: insertionAdapter runs INSERT OR REPLACE, and updateAdapter
 * runs UPDATE OR ABORT matched on date and product. Both store date as converters.toEpochMillis,
 * details as Gson JSON text and uploaded as 0 or 1. Suspending methods hand a Callable to
 * CoroutinesRoom.execute; one-shot reads release their pooled RoomSQLiteQuery in finally. The two
 * observing methods re-run their query each time the Temperature table changes, so they keep the
 * query until finalize.
 */
package app.storage;

import kotlinx.coroutines.flow.FlowKt;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;


import api.request.Temperature;

import app.health.json.HealthJsonConverter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;

/**
 * Every read rebuilds a Temperature from the four columns date, product, details and uploaded. A
 * change to the table shape must touch both bind methods and every read loop below.
 */
public final class TemperatureDaoImpl implements HistoryDao {
    public final RoomDatabase database;
    /**
     * Shared by the adapters, which turn each Date into epoch millis, and by every read, which
     * parses the details text back into a TreeMap<Long, Float>.
     */
    public final HealthJsonConverter converters = new HealthJsonConverter();
    /**
     * Used only by insertHistory; its SQL comes from createQuery and its parameters from bind.
     */
    public final androidx.room.EntityInsertionAdapter insertionAdapter;
    /**
     * Used only by updateHistory, where handle binds one entity and runs the UPDATE.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public TemperatureDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE means a row that would break a uniqueness constraint deletes the
                // existing row and takes its place, so re-inserting the same key overwrites
                // instead of failing.
                return "INSERT OR REPLACE INTO `Temperature` (`date`,`product`,`details`,`uploaded`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                Temperature value = (Temperature) entity;
                // Parameters follow the column list above in order: date, product, details,
                // uploaded.
                stmt.bindLong(1, TemperatureDaoImpl.this.converters.toEpochMillis(value.date));
                String str = value.product;
                // A null product is stored as SQL NULL, not as an empty string.
                if (str == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str);
                }
                // A new Gson is built per bind. Gson renders a null details map as the text
                // "null", so parameter 3 receives a string even then.
                String json = new Gson().toJson(value.details);
                stmt.bindString(3, json);
                // The boolean is stored as an integer: uploaded true binds 1, false binds 0.
                stmt.bindLong(4, value.uploaded ? 1L : 0L);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and undo its changes.
                // The WHERE clause reads the row's key from parameters 5 and 6.
                return "UPDATE OR ABORT `Temperature` SET `date` = ?,`product` = ?,`details` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                Temperature value = (Temperature) entity;
                stmt.bindLong(1, TemperatureDaoImpl.this.converters.toEpochMillis(value.date));
                String str = value.product;
                if (str == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str);
                }
                String json = new Gson().toJson(value.details);
                stmt.bindString(3, json);
                stmt.bindLong(4, value.uploaded ? 1L : 0L);
                // Parameters 5 and 6 repeat date and product from the same entity, so the row is
                // located by the entity's current values. An entity whose date or product was
                // changed will not match its old row.
                stmt.bindLong(5, TemperatureDaoImpl.this.converters.toEpochMillis(value.date));
                String str2 = value.product;
                // With a null product the WHERE clause becomes product = NULL, which is never true
                // in SQL, so no row is updated.
                if (str2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, str2);
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override // app.storage.HistoryDao
    public Object insertHistory(final Temperature temperature, Continuation<? super Unit> $completion) {
        // Passing true routes this write to Room's transaction dispatcher; the reads below pass
        // false and use the query dispatcher.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                TemperatureDaoImpl.this.database.beginTransaction();
                try {
                    TemperatureDaoImpl.this.insertionAdapter.insert(temperature);
                    // Success is marked only after insert returns. If insert throws,
                    // endTransaction in finally rolls the insert back.
                    TemperatureDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TemperatureDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same shape as insertHistory, but goes through updateAdapter.handle. An UPDATE never inserts, so a
     * row that does not exist yet is not created.
     */
    @Override // app.storage.HistoryDao
    public Object updateHistory(final Temperature temperature, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                TemperatureDaoImpl.this.database.beginTransaction();
                try {
                    // A failure inside handle, such as an OR ABORT constraint violation, skips
                    // setTransactionSuccessful, so the row stays as it was.
                    TemperatureDaoImpl.this.updateAdapter.handle(temperature);
                    TemperatureDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TemperatureDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public Object getHistoryList(Continuation<? super List<Temperature>> $completion) {
        // Selects only rows whose uploaded column is exactly 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature WHERE uploaded = 0", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Temperature>>() {
            @Override // java.util.concurrent.Callable
            public List<Temperature> call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                try {
                    // Columns are looked up by name once before the loop, so the order of SELECT *
                    // does not matter. A missing column throws IllegalArgumentException.
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    // Sized to the row count up front so the list does not have to grow while it
                    // fills.
                    List<Temperature> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The stored long becomes a Date directly, without going through
                        // converters.
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        // A NULL details column is passed to parseLongFloatMap as a null string.
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        // Any non-zero value reads as true, so a stored 1 or 2 both give uploaded
                        // true.
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result.add(new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    // The cursor closes before the pooled query is released. The query was
                    // acquired for this single run, so it must not be touched after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public Object getHistoryForProduct(String value, Continuation<? super List<Temperature>> $completion) {
        // Uses the same row mapping as getHistoryList, narrowed to one product.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature WHERE uploaded = 0 AND product= ?", 1);
        // A null value binds NULL, and product = NULL matches nothing in SQL, so the list comes
        // back empty.
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Temperature>>() {
            @Override // java.util.concurrent.Callable
            public List<Temperature> call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Temperature> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result.add(new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public Object getAllHistory(Continuation<? super List<Temperature>> $completion) {
        // Returns every row, uploaded or not.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Temperature>>() {
            @Override // java.util.concurrent.Callable
            public List<Temperature> call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Temperature> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result.add(new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public Object getHistoryBetween(Date startDate, Date endDate, String str, Continuation<? super List<Temperature>> continuation) {
        // BETWEEN includes both ends. With bounds of 1000 and 2000 millis, rows dated exactly 1000
        // or 2000 are returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature WHERE date BETWEEN ? AND ? AND product = ?", 3);
        SingleDateBinder.bindTimestamp(this.converters, startDate, _statement, 1);
        DateRangeBinder.bindTimestampRange(this.converters, endDate, "value", _statement, 2);
        // As in getHistoryForProduct, a null str matches no rows and yields an empty list.
        if (str == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Temperature>>() {
            @Override // java.util.concurrent.Callable
            public List<Temperature> call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Temperature> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result.add(new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // app.storage.HistoryDao
    public Object countHistoryBetween(Date startDate, Date endDate, Continuation<? super Integer> $completion) {
        // COUNT(Temperature.date) counts rows whose date is not NULL. An aggregate yields one row
        // even when nothing matches, so an empty range gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(Temperature.date) FROM Temperature WHERE date BETWEEN ? AND ?", 2);
        SingleDateBinder.bindTimestamp(this.converters, startDate, _statement, 1);
        // endDate is dereferenced directly, so a null endDate throws NullPointerException before
        // any query runs.
        _statement.bindLong(2, endDate.getTime());
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                Integer _result = null;
                try {
                    // _result stays null only if the cursor has no row or the count column is
                    // NULL.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            Integer _tmp = Integer.valueOf(_cursor.getInt(0));
                            _result = _tmp;
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public Object getHistoryDatesBetween(Date startDate, Date endDate, Continuation<? super List<? extends Date>> $completion) {
        // Selects the date column alone, which is why the loop below reads it by index 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Temperature.date FROM Temperature WHERE date BETWEEN ? AND ?", 2);
        DateRangeBinder.bindTimestampRange(this.converters, startDate, "value", _statement, 1);
        _statement.bindLong(2, endDate.getTime());
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Date>>() {
            @Override // java.util.concurrent.Callable
            public List<Date> call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                try {
                    List<Date> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Index 0 is correct because the SELECT names exactly one column.
                        Date _tmpTmp = new Date(_cursor.getLong(0));
                        _result.add(_tmpTmp);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public Object getHistoryForDate(Date value, String product, Continuation<? super Temperature> $completion) {
        // Returns at most one row. If several match, moveToFirst takes whichever SQLite returns
        // first; no match gives null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature WHERE date = ? AND product = ?", 2);
        SingleDateBinder.bindTimestamp(this.converters, value, _statement, 1);
        // A null product binds NULL, which never equals anything, so the result is null.
        if (product == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, product);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Temperature>() {
            @Override // java.util.concurrent.Callable
            public Temperature call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                Temperature _result = null;
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    if (_cursor.moveToFirst()) {
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result = new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.storage.HistoryDao
    public LiveData<List<Temperature>> observeHistoryBetween(Date start, Date end) {
        // Bound once here; the same bound statement serves every later re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature WHERE date BETWEEN ? AND ?", 2);
        SingleDateBinder.bindTimestamp(this.converters, start, _statement, 1);
        SingleDateBinder.bindTimestamp(this.converters, end, _statement, 2);
        // The invalidation tracker calls call again whenever the Temperature table changes while
        // the LiveData is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Temperature"}, new Callable<List<Temperature>>() {
            @Override // java.util.concurrent.Callable
            public List<Temperature> call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Temperature> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result.add(new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    // Only the cursor closes per run. Releasing the statement here would leave the
                    // next re-run with a returned query.
                    _cursor.close();
                }
            }

            // The pooled query goes back only when this Callable is finalized, because it outlives
            // each individual run.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    public kotlinx.coroutines.flow.Flow<Temperature> observeLatestByProduct(String product) {
        // DESC with LIMIT 1 keeps only the newest row for the product; an empty match gives null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature WHERE product = ? ORDER BY date DESC LIMIT 1", 1);
        if (product == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, product);
        }
        // createFlow runs call again and emits each time the Temperature table changes. Passing
        // false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Temperature"}, new Callable<Temperature>() {
            @Override // java.util.concurrent.Callable
            public Temperature call() {
                Cursor _cursor = TemperatureDaoImpl.this.database.query(_statement);
                Temperature _result = null;
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    if (_cursor.moveToFirst()) {
                        Date _tmpDate = new Date(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpProduct = _cursor.isNull(_cursorIndexOfProduct) ? null : _cursor.getString(_cursorIndexOfProduct);
                        String _tmp = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
                        TreeMap<Long, Float> _tmpDetails = TemperatureDaoImpl.this.converters.parseLongFloatMap(_tmp);
                        boolean _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result = new Temperature(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in observeHistoryBetween, the statement is released only on finalize, since every
            // emission reuses it.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Stream of the newest row for product, built on observeLatestByProduct. product is passed to
     * Intrinsics.checkNotNullParameter before the query is built.
     */
    @Override // app.storage.HistoryDao
    public kotlinx.coroutines.flow.Flow<Temperature> watchHistoryForProduct(String product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // distinctUntilChanged drops any emission that compares equal to the previous one. A table
        // change that leaves the newest row as it was therefore does not reach collectors.
        return FlowKt.distinctUntilChanged(observeLatestByProduct(product));
    }
}
