/*
 * Stores and reads Spo2 records in a Room table named Spo2, whose columns are date, product,
 * details and uploaded. Writes go through two adapters built once in the constructor. One is an
 * insert that replaces a clashing row, and the other is an update keyed on the record's own date
 * and product; each runs inside a transaction on Room's coroutine executor. Reads acquire a pooled
 * RoomSQLiteQuery, bind their arguments and map each cursor row back to a Spo2, parsing details
 * with the shared HealthJsonConverter and reading uploaded as 0 or 1. One-shot reads finish
 * through a Kotlin continuation, while the observe methods return a Flow or LiveData that reruns
 * its query whenever the Spo2 table is invalidated.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import api.request.Spo2;
import app.health.json.HealthJsonConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class Spo2Dao implements BloodPressureDao {
    /**
     * Shared by both adapters and every read to turn dates and the details map into column values
     * and back. Field initialisers run before the constructor body, so it is already set when the
     * adapters are built and later call it from bind.
     */
    public final HealthJsonConverter converters = new HealthJsonConverter();
    /**
     * The database that every transaction, one-shot query and invalidation observer in this class
     * runs against.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Built in the constructor. insertSession uses it; its bind fills the four columns in the
     * order createQuery lists them.
     */
    public final androidx.room.EntityInsertionAdapter insertionAdapter;
    /**
     * Built in the constructor. updateSession uses it; its bind fills the SET columns first and
     * the WHERE keys last.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Only builds the two statement adapters tied to __db. No SQL runs until a write or read
     * method is called.
     */
    public Spo2Dao(androidx.room.RoomDatabase __db) {
        this.database = __db;
        new AtomicBoolean(false);
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing row on a unique
                // constraint replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `Spo2` (`date`,`product`,`details`,`uploaded`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                // Parameter indexes start at 1 and must follow the column order in createQuery.
                // Changing one without the other would store values in the wrong columns.
                Spo2 value = (Spo2) entity;
                statement.bindLong(1, converters.toEpochMillis(value.date));
                // bindString is only reached with a non-null product. A missing product is stored
                // as SQL NULL instead.
                if (value.product == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.product);
                }
                // details has no null branch here, so value.details is handed to the converter as
                // it is, and the resulting text fills the third column.
                statement.bindString(3, converters.serializeLongIntMap(value.details));
                // uploaded is stored as 1 for true and 0 for false. Every read maps any non-zero
                // value back to true, and the uploaded = 0 filters rely on this encoding.
                statement.bindLong(4, value.uploaded ? 1L : 0L);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // With OR ABORT, a constraint clash fails this statement. The row is found by date
                // and product. If product is NULL, product = NULL is never true in SQL, so no row
                // is updated.
                return "UPDATE OR ABORT `Spo2` SET `date` = ?,`product` = ?,`details` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                // The first four parameters set the new column values in the same order as the
                // insert adapter.
                Spo2 value = (Spo2) entity;
                statement.bindLong(1, converters.toEpochMillis(value.date));
                if (value.product == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.product);
                }
                statement.bindString(3, converters.serializeLongIntMap(value.details));
                statement.bindLong(4, value.uploaded ? 1L : 0L);
                // Parameters 5 and 6 reuse the record's own date and product. The row is therefore
                // matched by the values it already carries, and in effect only details and
                // uploaded can change. For example, a record dated 5000 ms for product P rewrites
                // the row keyed 5000 and P.
                statement.bindLong(5, converters.toEpochMillis(value.date));
                if (value.product == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.product);
                }
            }
        };
    }

    @Override
    public Object insertSession(final Spo2 spo2, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(spo2);
                    // The commit happens only if this point is reached. If insert throws, the
                    // finally block ends the transaction without it, the write is rolled back and
                    // the exception reaches the caller.
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateSession(final Spo2 spo2, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    updateAdapter.handle(spo2);
                    // Marked successful only after handle returns. A failed UPDATE OR ABORT skips
                    // this line and is rolled back when the finally block runs.
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<Spo2> observeSessionsFor(String product) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(latestByProductQuery(product));
    }

    @Override
    public Object getAllSessions(kotlin.coroutines.Continuation<? super List<Spo2>> $completion) {
        // acquire takes a query object from Room's pool. The finally block below hands it back
        // once this single read ends.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2", 0);
        // false means no transaction around the read. The CancellationSignal lets Room stop the
        // query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Spo2>>() {
            @Override
            public List<Spo2> call() {
                String _tmpProduct;
                boolean _tmpUploaded;
                Cursor _cursor = database.query(_statement);
                try {
                    // Columns are looked up by name once per query, so the row loop does not
                    // depend on the column order of SELECT *. A missing column throws before any
                    // row is read.
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    // Sized to the row count up front, so the list does not grow while rows are
                    // added.
                    ArrayList<Spo2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        // The date column holds epoch milliseconds and is wrapped directly. For
                        // example, 1000 becomes a Date one second after the epoch.
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        // A SQL NULL in details is passed to the converter as null rather than
                        // being read as a string.
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        // Any non-zero value counts as uploaded, matching the 1 or 0 the adapters
                        // write.
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        } else {
                            _tmpUploaded = false;
                        }
                        _result.add(new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even when mapping a row throws,
                    // so neither leaks.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countSessionsBetween(Date fromD, Date toD, kotlin.coroutines.Continuation<? super Integer> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(Spo2.date) FROM Spo2 WHERE date BETWEEN ? AND ?", 2);
        // fromD is bound to parameter 1 through SingleDateBinder. toD is bound to parameter 2
        // straight from getTime, so a null toD throws here, before the query runs.
        SingleDateBinder.bindTimestamp(this.converters, fromD, _statement, 1);
        Objects.requireNonNull(this.converters);
        _statement.bindLong(2, toD.getTime());
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result;
                Cursor _cursor = database.query(_statement);
                try {
                    // Either case leaves the result null and the continuation resumes with null
                    // instead of throwing.
                    if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                        _result = null;
                    } else {
                        _result = _cursor.getInt(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSessionsForSource(String string, kotlin.coroutines.Continuation<? super List<Spo2>> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2 WHERE uploaded = 0 AND product= ?", 1);
        if (string == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, string);
        }
        // Runs outside a transaction, with the same cursor mapping and cleanup as getAllSessions.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Spo2>>() {
            @Override
            public List<Spo2> call() {
                String _tmpProduct;
                boolean _tmpUploaded;
                Cursor _cursor = database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    ArrayList<Spo2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        } else {
                            _tmpUploaded = false;
                        }
                        _result.add(new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSessionDatesBetween(Date fromD, Date toD, kotlin.coroutines.Continuation<? super List<? extends Date>> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT Spo2.date FROM Spo2 WHERE date BETWEEN ? AND ?", 2);
        // fromD and index 1 are passed to DateRangeBinder. toD is then checked and bound by hand
        // at index 2 as epoch milliseconds.
        DateRangeBinder.bindTimestampRange(this.converters, fromD, "value", _statement, 1);
        Objects.requireNonNull(this.converters);
        // Throws, naming the parameter "value", when toD is null, so a null bound fails before the
        // query is scheduled.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toD, "value");
        _statement.bindLong(2, toD.getTime());
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Date>>() {
            @Override
            public List<Date> call() {
                Cursor _cursor = database.query(_statement);
                try {
                    ArrayList<Date> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpTime = _cursor.getLong(0);
                        Objects.requireNonNull(converters);
                        _result.add(new Date(_tmpTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSessionOn(Date date, String string, kotlin.coroutines.Continuation<? super Spo2> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2 WHERE date = ? AND product = ?", 2);
        SingleDateBinder.bindTimestamp(this.converters, date, _statement, 1);
        if (string == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, string);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Spo2>() {
            @Override
            public Spo2 call() {
                String _tmpProduct;
                // Starts as false and is set only when the column is non-zero, so the single-row
                // mapping needs no else branch.
                boolean _tmpUploaded = false;
                Cursor _cursor = database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    Spo2 _result = null;
                    // moveToFirst returns false on an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        }
                        _result = new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSessionsSnapshot(kotlin.coroutines.Continuation<? super List<Spo2>> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2 WHERE uploaded = 0", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Spo2>>() {
            @Override
            public List<Spo2> call() {
                String _tmpProduct;
                boolean _tmpUploaded;
                Cursor _cursor = database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    ArrayList<Spo2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        } else {
                            _tmpUploaded = false;
                        }
                        _result.add(new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSessionsBetweenFor(Date fromD, Date toD, String string, kotlin.coroutines.Continuation<? super List<Spo2>> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2 WHERE date BETWEEN ? AND ? AND product = ?", 3);
        SingleDateBinder.bindTimestamp(this.converters, fromD, _statement, 1);
        DateRangeBinder.bindTimestampRange(this.converters, toD, "value", _statement, 2);
        if (string == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, string);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Spo2>>() {
            @Override
            public List<Spo2> call() {
                String _tmpProduct;
                boolean _tmpUploaded;
                Cursor _cursor = database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    ArrayList<Spo2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        } else {
                            _tmpUploaded = false;
                        }
                        _result.add(new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Builds a Flow of the newest row for a product. ORDER BY date DESC LIMIT 1 keeps the largest
     * date, so rows at 100 ms and 250 ms yield the 250 ms one. createFlow reruns the callable each
     * time the Spo2 table is invalidated and emits null while no row matches.
     */
    public kotlinx.coroutines.flow.Flow<Spo2> latestByProductQuery(String string) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2 WHERE product = ? ORDER BY date DESC LIMIT 1", 1);
        if (string == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, string);
        }
        // Only changes to the Spo2 table, named in this array, trigger a rerun. The false flag
        // means each read runs without a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Spo2"}, new Callable<Spo2>() {
            @Override
            public Spo2 call() {
                String _tmpProduct;
                boolean _tmpUploaded = false;
                Cursor _cursor = database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    Spo2 _result = null;
                    // Only the first row is mapped, which is the newest one because of the ORDER
                    // BY and LIMIT.
                    if (_cursor.moveToFirst()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        }
                        _result = new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The bound query has to survive for later
                    // reruns, so it is released in finalize instead.
                    _cursor.close();
                }
            }

            // The query is observed repeatedly, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Spo2>> observeSessionsBetween(Date fromD, Date toD) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Spo2 WHERE date BETWEEN ? AND ?", 2);
        SingleDateBinder.bindTimestamp(this.converters, fromD, _statement, 1);
        SingleDateBinder.bindTimestamp(this.converters, toD, _statement, 2);
        // The invalidation tracker is the part that reruns the callable. The Spo2 entry in this
        // array is what ties reruns to writes made by insertSession and updateSession.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Spo2"}, new Callable<List<Spo2>>() {
            @Override
            public List<Spo2> call() {
                String _tmpProduct;
                boolean _tmpUploaded;
                Cursor _cursor = database.query(_statement);
                try {
                    int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    ArrayList<Spo2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpTime = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(converters);
                        Date _tmpDate = new Date(_tmpTime);
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        TreeMap<Long, Integer> _tmpDetails = converters.parseLongIntMap(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
                        if (_cursor.getInt(_cursorIndexOfUploaded) != 0) {
                            _tmpUploaded = true;
                        } else {
                            _tmpUploaded = false;
                        }
                        _result.add(new Spo2(_tmpDate, _tmpProduct, _tmpDetails, _tmpUploaded));
                    }
                    return _result;
                } finally {
                    // As in latestByProductQuery, each run closes only its cursor and keeps the
                    // statement for the next invalidation.
                    _cursor.close();
                }
            }

            // The query is observed repeatedly, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
