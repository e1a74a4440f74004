/*
 * Stores and reads Sleep records in a SQLite table named Sleep through a Room database. Writes go
 * through one INSERT OR REPLACE adapter inside a transaction. A shared HealthJsonConverter turns
 * each Date into epoch milliseconds and each detail map into a string. One-shot reads run on
 * Room's coroutine executor, map each cursor row back into a Sleep with the same column-by-column
 * steps, and release their pooled statement when done. Observable reads return a Flow or LiveData
 * that re-runs its query whenever the Sleep table changes, keeping the statement alive until the
 * callable is finalized.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.request.Sleep;
import api.request.SleepDetails;

import app.health.json.HealthJsonConverter;

import kotlinx.coroutines.flow.FlowKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Holds one database handle, two statement adapters and one converter, all assigned once in the
 * constructor. Suspending methods return Object and take a Continuation, while the observable
 * methods return Flow or LiveData.
 */
public final class SleepDao_Impl implements RecordDao {
    /**
     * Source of transactions, cursors and the invalidation tracker; each method here runs its SQL
     * through this handle.
     */
    public final RoomDatabase database;

    /**
     * Binds a Sleep into the twelve-placeholder INSERT OR REPLACE statement; both insertRecord and
     * updateRecord write through it.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Binds a Sleep into the UPDATE OR ABORT statement with fourteen placeholders: twelve new
     * column values, then the date and product that select the row.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * One converter instance for the whole DAO, used both when binding (Date to epoch
     * milliseconds, detail maps to strings) and when reading (strings back to TreeMap<Long,
     * SleepDetails>).
     */
    public final HealthJsonConverter converters = new HealthJsonConverter();

    /**
     * Builds both adapters against the given database. The adapters are anonymous inner classes,
     * so they reach converters through SleepDao_Impl.this. That field is already set, because
     * field initializers run before the constructor body.
     */
    public SleepDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Placeholder order must match the bind indexes below: 1 date, 2 product, 3 target
                // through 9 total, 10 details, 11 spillDetails, 12 uploaded. With OR REPLACE, a
                // row that would break a unique constraint deletes the existing row and takes its
                // place instead of failing.
                return "INSERT OR REPLACE INTO `Sleep` (`date`,`product`,`target`,`score`,`awake`,`deep`,`light`,`rem`,`total`,`details`,`spillDetails`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Room hands the entity over as Object; anything other than a Sleep fails here
                // with ClassCastException.
                Sleep entity = (Sleep) item;
                // The Date is stored as the long the converter produces. The read paths below
                // rebuild it with new Date(long) directly, so the two sides must agree on epoch
                // milliseconds.
                statement.bindLong(1, SleepDao_Impl.this.converters.toEpochMillis(entity.date));
                // A null product becomes SQL NULL instead of reaching bindString.
                if (entity.product == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.product);
                }
                // Indexes 3 to 9 carry target, score, awake, deep, light, rem and total in the
                // column order of createQuery. All are integers, so swapping two binds would
                // silently store values under the wrong column.
                statement.bindLong(3, entity.target);
                statement.bindLong(4, entity.score);
                statement.bindLong(5, entity.awake);
                statement.bindLong(6, entity.deep);
                statement.bindLong(7, entity.light);
                statement.bindLong(8, entity.rem);
                statement.bindLong(9, entity.total);
                // Both detail maps are serialized by the same converter and bound with bindString,
                // so each column holds whatever string serializeSymptomEntries returns for its
                // map.
                String _tmp = SleepDao_Impl.this.converters.serializeSymptomEntries(entity.details);
                statement.bindString(10, _tmp);
                String _tmp_1 = SleepDao_Impl.this.converters.serializeSymptomEntries(entity.spillDetails);
                statement.bindString(11, _tmp_1);
                // SQLite has no boolean type, so uploaded is stored as 1 or 0; the readers below
                // treat any nonzero value as true.
                statement.bindLong(12, entity.uploaded ? 1L : 0L);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // SET rewrites every column, including date and product, from the entity. The
                // WHERE clause matches on that same entity's date and product, so a row is only
                // found under the values the entity already carries. OR ABORT stops this statement
                // on a constraint violation and undoes its changes.
                return "UPDATE OR ABORT `Sleep` SET `date` = ?,`product` = ?,`target` = ?,`score` = ?,`awake` = ?,`deep` = ?,`light` = ?,`rem` = ?,`total` = ?,`details` = ?,`spillDetails` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                Sleep entity = (Sleep) item;
                // Indexes 1 to 12 mirror the insert binding exactly, so a change to one bind
                // method must be made in the other as well.
                statement.bindLong(1, SleepDao_Impl.this.converters.toEpochMillis(entity.date));
                if (entity.product == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.product);
                }
                statement.bindLong(3, entity.target);
                statement.bindLong(4, entity.score);
                statement.bindLong(5, entity.awake);
                statement.bindLong(6, entity.deep);
                statement.bindLong(7, entity.light);
                statement.bindLong(8, entity.rem);
                statement.bindLong(9, entity.total);
                String _tmp = SleepDao_Impl.this.converters.serializeSymptomEntries(entity.details);
                statement.bindString(10, _tmp);
                String _tmp_1 = SleepDao_Impl.this.converters.serializeSymptomEntries(entity.spillDetails);
                statement.bindString(11, _tmp_1);
                statement.bindLong(12, entity.uploaded ? 1L : 0L);
                // Indexes 13 and 14 repeat the date and product for the WHERE clause. Example: an
                // entity with date D and product P updates the row where date = D and product = P.
                statement.bindLong(13, SleepDao_Impl.this.converters.toEpochMillis(entity.date));
                // If product is null, the WHERE compares product = NULL, which is never true in
                // SQL, so no row is updated.
                if (entity.product == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.product);
                }
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Suspending insert: the CoroutinesRoom.execute result completes the continuation with Unit
     * once the row is written.
     */
    @Override
    public Object insertRecord(final Sleep record, Continuation<? super Unit> continuation) {
        // The true flag marks this as a write in a transaction, so Room runs the callable on its
        // transaction executor rather than the caller's thread.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the write back. endTransaction has to run on every path, or the
                // transaction stays open on this connection.
                SleepDao_Impl.this.database.beginTransaction();
                try {
                    // The adapter prepares its statement, binds the record and runs it; a null
                    // record fails as soon as its fields are read, still inside the transaction.
                    SleepDao_Impl.this.insertAdapter.insert(record);
                    // Marks the transaction for commit; the commit only happens when
                    // endTransaction runs.
                    SleepDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Wraps the live single-row query for one date and product. distinctUntilChanged drops an
     * emission equal, by Sleep.equals, to the one before it. Writes to the Sleep table that re-run
     * the query but return the same record therefore don't reach collectors.
     */
    @Override
    public Flow<Sleep> observeRecordsOnDate(Date date, String product) {
        return FlowKt.distinctUntilChanged(queryLatestByDateAndProduct(date, product));
    }

    /**
     * Same filtering over queryLatestByProduct, so collectors see a new value only when the newest
     * record for the product changes or becomes null.
     */
    @Override
    public Flow<Sleep> observeRecordsByName(String product) {
        return FlowKt.distinctUntilChanged(queryLatestByProduct(product));
    }

    /**
     * Writes through the insert adapter, so it runs INSERT OR REPLACE. A record with no existing
     * row is added, and one that conflicts with a stored row replaces it.
     */
    @Override
    public Object updateRecord(final Sleep record, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same transaction pattern as insertRecord: the write commits only if it returns
                // normally.
                SleepDao_Impl.this.database.beginTransaction();
                try {
                    SleepDao_Impl.this.insertAdapter.insert(record);
                    SleepDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SleepDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Loads every Sleep row in whatever order SQLite returns them, since there is no ORDER BY; an
     * empty table gives an empty list, not null.
     */
    @Override
    public Object getAllRecords(Continuation<? super List<Sleep>> continuation) {
        final String _sql = "SELECT * FROM Sleep";
        // Takes a pooled statement with no arguments; it has to be released exactly once, which
        // the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A fresh signal per call, handed to execute with the callable. The false flag marks the
        // work as a read outside a transaction.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() throws Exception {
                // The query runs synchronously on the Room executor thread; the cursor is closed
                // in finally even when mapping throws.
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                    // column, so renaming a column breaks every read here.
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    // The cursor's row count sizes the list up front, and each pass of the loop
                    // adds exactly one Sleep.
                    List<Sleep> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Sleep _item;
                        Date _tmpDate;
                        // The stored long becomes a Date through the Date(long) constructor; the
                        // getClass call only dereferences the converter and discards the result.
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        // product is read as nullable, so a NULL column yields a null product
                        // rather than an exception.
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        // The text, or null for a NULL column, goes straight to
                        // parseSymptomEntries, which alone decides what map the Sleep receives.
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        // Any nonzero stored value reads as uploaded, so 1 and 2 both give true;
                        // only 0 gives false.
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        // The twelve constructor arguments are positional and follow the table's
                        // column order, so Sleep's constructor signature and this call must change
                        // together.
                        _item = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Counts rows from datefrom to datetill that have a positive total, across all products.
     */
    @Override
    public Object countBetween(final Date datefrom, final Date datetill, Continuation<? super Integer> continuation) {
        // BETWEEN includes both ends and compares the stored epoch-millisecond values. Example:
        // bounds 1000 and 2000 with rows at 1000 (total 420), 1500 (total 0) and 2000 (total 300)
        // count 2, because the middle row fails total > 0. If datefrom is after datetill, BETWEEN
        // matches nothing and the count is 0.
        final String _sql = "SELECT COUNT(Sleep.date) FROM Sleep WHERE date BETWEEN ? AND ? AND Sleep.total > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        this.converters.getClass();
        // Both bounds go through the same toEpochMillis used when inserting, so the comparison is
        // in the units the rows were stored in.
        long _tmp = this.converters.toEpochMillis(datefrom);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        long _tmp_1 = this.converters.toEpochMillis(datetill);
        _statement.bindLong(_argIndex, _tmp_1);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    Integer _result;
                    // An aggregate query without GROUP BY yields one row, so the result is the
                    // count, 0 when nothing matches. The null branches return null only if that
                    // row or its value is absent.
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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
     * Returns the rows of one product whose uploaded flag is still 0; rows already marked uploaded
     * are left out.
     */
    @Override
    public Object getRecordsByName(final String product, Continuation<? super List<Sleep>> continuation) {
        // There is no ORDER BY, so the list comes back in SQLite's order.
        String _sql = "SELECT * FROM Sleep WHERE uploaded = 0 AND product= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null product is bound as NULL, and product = NULL never matches, so the result is then
        // an empty list.
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Sleep> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Sleep _item;
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _item = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Returns the dates of rows in the inclusive range that have a positive total, across
     * products. A date stored under two products therefore appears twice.
     */
    @Override
    public Object getDatesBetween(final Date datefrom, final Date datetill, Continuation<? super List<? extends Date>> continuation) {
        // Only the date column is selected, and it is read by position 0 below. There is no ORDER
        // BY, so callers that need the dates sorted must sort them.
        final String _sql = "SELECT Sleep.date FROM Sleep WHERE date BETWEEN ? AND ? AND Sleep.total > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(datefrom);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        long _tmp_1 = this.converters.toEpochMillis(datetill);
        _statement.bindLong(_argIndex, _tmp_1);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<? extends Date>>() {
            @Override
            public List<? extends Date> call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    // Each row adds one Date, so the list length equals the number of matching
                    // rows, duplicates included.
                    List<Date> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Date _item;
                        Date _tmpDate;
                        // Column 0 is the single selected date, converted the same way as in the
                        // full-row readers.
                        long _tmp = _cursor.getLong(0);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        _item = _tmpDate;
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
     * Fetches the record for one date and product, or null when none exists.
     */
    @Override
    public Object getRecordOnDate(final Date date, final String product, Continuation<? super Sleep> continuation) {
        // The date matches only when toEpochMillis yields exactly the stored long; a null product
        // binds NULL and matches nothing.
        final String _sql = "SELECT * FROM Sleep WHERE date = ? AND product = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(date);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Sleep>() {
            @Override
            public Sleep call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    Sleep _result;
                    // Only the first row is mapped. If several rows share the date and product,
                    // the rest are ignored, and an empty cursor gives null.
                    if (_cursor.moveToFirst()) {
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Returns every row whose uploaded flag is 0, for all products; getRecordsByName applies the
     * same filter plus a product match.
     */
    @Override
    public Object getLatestRecords(Continuation<? super List<Sleep>> continuation) {
        // There is no ORDER BY and no limit, so all such rows come back in SQLite's order.
        final String _sql = "SELECT * FROM Sleep WHERE uploaded = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Sleep> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Sleep _item;
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _item = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Returns one product's rows in the inclusive date range, as a possibly empty list.
     */
    @Override
    public Object getRecordsBetweenForName(final Date datefrom, final Date datetill, final String product, Continuation<? super List<Sleep>> continuation) {
        // Unlike countBetween and getDatesBetween, rows with total 0 are included here. A null
        // product binds NULL and matches no rows.
        String _sql = "SELECT * FROM Sleep WHERE date BETWEEN ? AND ? AND product = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(datefrom);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        long _tmp_1 = this.converters.toEpochMillis(datetill);
        _statement.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Sleep> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Sleep _item;
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _item = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Observable range query: rows of any product in the inclusive range, including those with
     * total 0.
     */
    @Override
    public LiveData<List<Sleep>> observeRecordsBetween(final Date datefrom, final Date datetill) {
        final String _sql = "SELECT * FROM Sleep WHERE date BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(datefrom);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        this.converters.getClass();
        long _tmp_1 = this.converters.toEpochMillis(datetill);
        _statement.bindLong(_argIndex, _tmp_1);
        // The invalidation tracker re-runs the callable whenever the Sleep table changes while the
        // LiveData is active. Unlike the Flow methods, no distinct filter is applied to the
        // results.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Sleep"}, new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Sleep> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Sleep _item;
                        Date _tmpDate;
                        long _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp_2);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_3);
                        String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_4);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _item = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound because the
                    // tracker calls this callable again after each change.
                    _cursor.close();
                }
            }

            // The pooled statement is returned only when the callable is garbage-collected, the
            // one point at which no further re-run can use it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every row stored at exactly this date for every product, or an empty list when none
     * match.
     */
    @Override
    public Object getRecordsFrom(final Date date, Continuation<? super List<Sleep>> continuation) {
        final String _sql = "SELECT * FROM Sleep WHERE date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(date);
        _statement.bindLong(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    List<Sleep> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Sleep _item;
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _item = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Counts one product's rows in the inclusive date range.
     */
    @Override
    public Object countRecordsForName(final Date datefrom, final Date datetill, final String product, Continuation<? super Integer> continuation) {
        // There is no total > 0 filter, so rows with total 0 are counted, unlike in countBetween.
        // Example: bounds 1000 and 2000 with product P rows at 1000 (total 0) and 2000 (total 300)
        // count 2.
        String _sql = "SELECT COUNT(Sleep.date) FROM Sleep WHERE date BETWEEN ? AND ? AND product= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(datefrom);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        long _tmp_1 = this.converters.toEpochMillis(datetill);
        _statement.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        _statement.bindString(_argIndex, product);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    Integer _result;
                    // COUNT returns a single row, so in practice this is the count, 0 when nothing
                    // matches.
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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
     * Returns the earliest record in the inclusive range with a positive total, for any product,
     * or null if there is none.
     */
    @Override
    public Object getFirstRecordBetween(final Date datefrom, final Date datetill, Continuation<? super Sleep> continuation) {
        // ORDER BY date ASC LIMIT 1 picks the smallest qualifying date. Example: rows at 1200
        // (total 0), 1500 (total 400) and 1800 (total 350) within bounds 1000 to 2000 return the
        // row at 1500, since 1200 fails total > 0.
        final String _sql = "SELECT * FROM Sleep WHERE date BETWEEN ? AND ? AND total > 0 ORDER BY date ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(datefrom);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        long _tmp_1 = this.converters.toEpochMillis(datetill);
        _statement.bindLong(_argIndex, _tmp_1);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Sleep>() {
            @Override
            public Sleep call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    Sleep _result;
                    // An empty result leaves this false, and the method returns null.
                    if (_cursor.moveToFirst()) {
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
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
     * Builds the Flow behind observeRecordsOnDate: one row at an exact date for one product, or
     * null.
     */
    public Flow<Sleep> queryLatestByDateAndProduct(Date date, String product) {
        // LIMIT 1 keeps at most one row; every match has the same date, so which one comes first
        // is left to SQLite.
        final String _sql = "SELECT * FROM Sleep WHERE date = ? AND product= ? ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        this.converters.getClass();
        long _tmp = this.converters.toEpochMillis(date);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        // createFlow runs the callable once when collected and again each time the Sleep table is
        // invalidated; the false flag marks these queries as reads outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Sleep"}, new Callable<Sleep>() {
            @Override
            public Sleep call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    Sleep _result;
                    // A missing row emits null, so collectors must accept a null Sleep.
                    if (_cursor.moveToFirst()) {
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor closes after each run, but the statement is kept for the next
                    // re-run.
                    _cursor.close();
                }
            }

            // Releases the pooled statement once the callable is collected, since the Flow can
            // re-query at any time before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds the Flow behind observeRecordsByName: the newest record of one product across all
     * dates.
     */
    public Flow<Sleep> queryLatestByProduct(String product) {
        // ORDER BY date DESC LIMIT 1 chooses the largest stored date. Example: rows for P at 1000,
        // 3000 and 2000 yield the row at 3000. A later write adding a row at 4000 invalidates the
        // table, and the Flow re-emits with that row.
        final String _sql = "SELECT * FROM Sleep WHERE product = ? ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Sleep"}, new Callable<Sleep>() {
            @Override
            public Sleep call() throws Exception {
                Cursor _cursor = SleepDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    int _cursorIndexOfDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep");
                    int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    int _cursorIndexOfSpillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "spillDetails");
                    int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    Sleep _result;
                    if (_cursor.moveToFirst()) {
                        Date _tmpDate;
                        long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        SleepDao_Impl.this.converters.getClass();
                        _tmpDate = new Date(_tmp);
                        String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        int _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
                        int _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        int _tmpAwake = _cursor.getInt(_cursorIndexOfAwake);
                        int _tmpDeep = _cursor.getInt(_cursorIndexOfDeep);
                        int _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        int _tmpRem = _cursor.getInt(_cursorIndexOfRem);
                        int _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_1);
                        String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSpillDetails)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSpillDetails);
                        }
                        TreeMap<Long, SleepDetails> _tmpSpillDetails = SleepDao_Impl.this.converters.parseSymptomEntries(_tmp_2);
                        boolean _tmpUploaded;
                        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                        _result = new Sleep(_tmpDate, _tmpProduct, _tmpTarget, _tmpScore, _tmpAwake, _tmpDeep, _tmpLight, _tmpRem, _tmpTotal, _tmpDetails, _tmpSpillDetails, _tmpUploaded);
                    } else {
                        // A product with no rows emits null; a null product binds NULL, matches
                        // nothing and also lands here.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same release-on-finalize rule as the other observable queries, because the bound
            // statement is reused on every re-run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
