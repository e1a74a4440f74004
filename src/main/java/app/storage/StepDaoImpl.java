/*
 * Hand-written Room data access for the Steps table. Each read works the same way. It binds its
 * arguments into a pooled RoomSQLiteQuery, runs a Callable that turns cursor rows into Steps
 * objects one column at a time, and then closes the cursor and hands back the statement. One-shot
 * reads and the two writes go through CoroutinesRoom.execute, so they suspend the calling
 * coroutine while Room's executor runs the work. observeBetween and observeLatestStep instead give
 * their Callable to LiveData or Flow machinery, which runs it again after each change to the Steps
 * table and so keeps the statement until finalize. Every method shares the converters instance,
 * and the two adapters built in the constructor serve insert and update.
 */
package app.storage;

import kotlinx.coroutines.flow.FlowKt;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import api.request.Steps;
import api.request.StepsDetails;
import app.health.json.HealthJsonConverter;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

/**
 * All four fields are final and are set either where they are declared or in the constructor, so
 * every query method sees the same database, converters and adapters for the life of the instance.
 */
public final class StepDaoImpl implements SportRecordDao {
    /**
     * Shared by all methods. The binders receive it with each date argument, the row mappers use
     * it to parse the details column, and both adapters use toEpochMillis to turn a Date into the
     * long written to the date column.
     */
    public final HealthJsonConverter converters = new HealthJsonConverter();
    /**
     * Every query, transaction and change observation in this class goes through this object:
     * query runs cursors, beginTransaction and endTransaction wrap the writes, and
     * getInvalidationTracker drives observeBetween.
     */
    public final RoomDatabase database;
    /**
     * Writes all ten columns with INSERT OR REPLACE. If a row conflicts on a unique key, SQLite
     * removes the existing row and stores the new one instead of failing the insert.
     */
    public final EntityInsertionAdapter<Steps> insertionAdapter;
    /**
     * Rewrites all ten columns of the row whose date and product equal the given object's. The
     * same object supplies both the new values and the WHERE key.
     */
    public final EntityDeletionOrUpdateAdapter<Steps> updateAdapter;

    /**
     * Counts rows whose date lies between startDate and endDate, including both ends because SQL
     * BETWEEN is inclusive, and whose totalSteps is above zero, so stored days with zero steps are
     * not counted. COUNT returns exactly one row even when nothing matches, so an empty range
     * gives 0 and not null.
     */
    @Override
    public Object countBetween(final Date startDate, final Date endDate,
                               final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(Steps.date) FROM Steps WHERE date BETWEEN ? AND ? AND Steps.totalSteps > 0";
        // The pooled statement is sized for two placeholders. The finally block in call hands it
        // back once the cursor is closed, so it must not be used after the query completes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // SQLite placeholders are numbered from 1. The start date is bound by the shared helper,
        // which receives the converters along with the statement and the index.
        SingleDateBinder.bindTimestamp(converters, startDate, _statement, _argIndex);
        _argIndex = 2;
        // The end date is bound directly as its epoch milliseconds. endDate must therefore be
        // non-null, because getTime would throw before any query runs. For example, a Date 5000 ms
        // after the epoch binds as 5000.
        _statement.bindLong(_argIndex, endDate.getTime());
        // A new signal for each call lets CoroutinesRoom cancel the running SQLite query if the
        // calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the read runs without a transaction. CoroutinesRoom runs the Callable on
        // Room's query executor and resumes the continuation with its result, so the returned
        // Object is that value or a suspension marker.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        // The query runs inside call rather than in the outer method, so it runs
                        // on the executor CoroutinesRoom chooses and not on the caller's thread.
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final Integer _result;
                            // moveToFirst returns false only for a cursor with no rows. A COUNT
                            // query always yields one row, so the count comes from the branch
                            // below.
                            if (_cursor.moveToFirst()) {
                                final Integer _int;
                                // The NULL check maps a SQL NULL in column 0 to a Java null
                                // Integer, so getInt never turns it into 0.
                                if (_cursor.isNull(0)) {
                                    _int = null;
                                } else {
                                    _int = _cursor.getInt(0);
                                }
                                _result = _int;
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed before the statement is released, and both
                            // happen in finally, so they are freed even when reading a row throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Same counting approach as countBetween, but it filters on product instead of positive
     * totalSteps, so zero-step rows for the product are counted too. For example, three in-range
     * rows for the product, one of them with totalSteps 0, give 3 here, while countBetween over
     * those same three rows gives 2.
     */
    @Override
    public Object countBetweenByProduct(final Date startDate, final Date endDate,
                                        final String product,
                                        final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(Steps.date) FROM Steps WHERE date BETWEEN ? AND ? AND product= ?";
        // The statement has three placeholders: start date, end date and product, in that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        SingleDateBinder.bindTimestamp(converters, startDate, _statement, _argIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate.getTime());
        _argIndex = 3;
        // There is no null branch here, unlike getByProduct, so whatever product holds goes
        // straight to bindString.
        _statement.bindString(_argIndex, product);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Cancellation, threading and continuation handling are the same as in countBetween.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final Integer _result;
                            if (_cursor.moveToFirst()) {
                                final Integer _int;
                                if (_cursor.isNull(0)) {
                                    _int = null;
                                } else {
                                    _int = _cursor.getInt(0);
                                }
                                _result = _int;
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Closing and releasing in finally means a cancelled or failed read
                            // still returns the pooled statement.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Loads every row of Steps, with no WHERE or ORDER BY, so the list comes back in SQLite's row
     * order. An empty table gives an empty list, not null.
     */
    @Override
    public Object getAllSportRecords(final Continuation<? super List<Steps>> $completion) {
        final String _sql = "SELECT * FROM Steps";
        // Zero placeholders, since nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<List<Steps>>() {
                    @Override
                    public List<Steps> call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            // Each column position is looked up by name once per query instead of
                            // by a fixed position. getColumnIndexOrThrow fails at once if any of
                            // the ten columns the Steps constructor needs is missing from the
                            // result.
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            // The list is sized up front from the row count, so it does not grow
                            // while rows are added.
                            final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
                            // The cursor starts before the first row, so moveToNext visits each
                            // row once, and an empty cursor skips the loop body completely.
                            while (_cursor.moveToNext()) {
                                final Steps _item;
                                final Date _tmpDate;
                                final long _tmp;
                                // The date column holds epoch milliseconds, which new Date turns
                                // back into a Date. For example, 86400000 becomes a Date exactly
                                // one day after the epoch.
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                // product may be NULL in storage, and the check keeps it as Java
                                // null instead of reading it with getString.
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                // target, totalSteps, totalCalories, totalDistance and
                                // totalActiveTime are read as primitive longs with no NULL check.
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                // slotTime is read as an int, matching the int parameter of the
                                // Steps constructor.
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                // The raw details text may be NULL. Null or not, it goes to
                                // converters.parseMoodEntries, which produces the TreeMap keyed by
                                // Long that Steps holds.
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                // uploaded is stored as an integer, and any nonzero value counts
                                // as true. So 1 gives true, 0 gives false, and a stored 2 would
                                // also give true.
                                _tmpUploaded = _tmp_2 != 0;
                                // The arguments follow the Steps constructor order: date, product,
                                // target, totalSteps, totalCalories, totalDistance,
                                // totalActiveTime, slotTime, details, uploaded. Five of them are
                                // longs in a row, so getting the order wrong would swap values
                                // without any compile error.
                                _item = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                                _result.add(_item);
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
     * Returns rows for one product whose uploaded flag is 0 and whose totalSteps is above zero. A
     * null product binds SQL NULL, and because product = NULL is never true in SQL, that call
     * returns an empty list and no error.
     */
    @Override
    public Object getByProduct(final String product,
                               final Continuation<? super List<Steps>> $completion) {
        final String _sql = "SELECT * FROM Steps WHERE uploaded = 0 AND totalSteps > 0 AND product= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null product is bound as SQL NULL rather than passed to bindString, so the query still
        // runs and simply matches nothing.
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The result is a List of Steps, possibly empty, and it is never null because the list is
        // created before the loop.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<List<Steps>>() {
                    @Override
                    public List<Steps> call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            // The column lookup and row mapping below match getAllSportRecords
                            // field for field. Any change to the Steps columns has to be made in
                            // every mapper in this class, including the single-row ones.
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Steps _item;
                                final Date _tmpDate;
                                final long _tmp;
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                // The same nonzero-is-true rule as the other mappers, so a row
                                // read here always carries uploaded as false because the WHERE
                                // clause requires 0.
                                _tmpUploaded = _tmp_2 != 0;
                                _item = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                                _result.add(_item);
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
     * Returns only the date of each row between startDate and endDate, both ends included, with
     * totalSteps above zero. The query has no DISTINCT, so two products stored on the same date
     * each add an entry to the list.
     */
    @Override
    public Object getDatesBetween(final Date startDate, final Date endDate,
                                  final Continuation<? super List<? extends Date>> $completion) {
        final String _sql = "SELECT Steps.date FROM Steps WHERE date BETWEEN ? AND ? AND Steps.totalSteps > 0";
        // Two placeholders: the start and end of the range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The start date is bound by DateRangeBinder, which also receives the literal "value"
        // argument. The end date on the next bind is written directly as milliseconds.
        DateRangeBinder.bindTimestampRange(converters, startDate, "value", _statement, _argIndex);
        _argIndex = 2;
        // endDate.getTime() is called unconditionally, so endDate must be non-null.
        _statement.bindLong(_argIndex, endDate.getTime());
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<List<Date>>() {
                    @Override
                    public List<Date> call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            // The list is sized to the row count. An empty range gives an empty
                            // list.
                            final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final long _tmp;
                                // Column 0 is used directly because the query selects exactly one
                                // column.
                                _tmp = _cursor.getLong(0);
                                _result.add(new Date(_tmp));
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
     * Looks up the row with exactly this date and product. The date must match to the millisecond,
     * so rows at 1000 ms and 1001 ms count as different dates. Only the first matching row is
     * mapped, and the continuation receives null when nothing matches.
     */
    @Override
    public Object getByDateAndProduct(final Date date, final String product,
                                      final Continuation<? super Steps> $completion) {
        final String _sql = "SELECT * FROM Steps WHERE date = ? AND product = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The date uses DateRangeBinder, with its "value" argument, as in getDatesBetween.
        DateRangeBinder.bindTimestampRange(converters, date, "value", _statement, _argIndex);
        _argIndex = 2;
        // A null product binds SQL NULL, and since equality with NULL is never true, the result is
        // null.
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<Steps>() {
                    @Override
                    public Steps call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            final Steps _result;
                            // If the cursor is empty, the else branch returns null. If there are
                            // several rows, only the first is read and the rest are ignored.
                            if (_cursor.moveToFirst()) {
                                final Date _tmpDate;
                                final long _tmp;
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                _tmpUploaded = _tmp_2 != 0;
                                // Here the Steps goes straight into _result, not into a list,
                                // because this method returns a single record.
                                _result = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                            } else {
                                _result = null;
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
     * Returns every row whose uploaded flag is 0, whatever its product or totalSteps, so zero-step
     * rows are included, unlike getByProduct. There is no ORDER BY, so the list follows SQLite's
     * row order.
     */
    @Override
    public Object getRecordsOrdered(final Continuation<? super List<Steps>> $completion) {
        final String _sql = "SELECT * FROM Steps WHERE uploaded = 0";
        // No placeholders, because the filter is a literal in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<List<Steps>>() {
                    @Override
                    public List<Steps> call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            // An empty result, when every row is uploaded or the table is empty,
                            // gives an empty list.
                            final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Steps _item;
                                final Date _tmpDate;
                                final long _tmp;
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                // Every row reaching this point passed uploaded = 0, so
                                // _tmpUploaded evaluates to false for each of them.
                                _tmpUploaded = _tmp_2 != 0;
                                _item = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                                _result.add(_item);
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
     * Returns all rows for productId whose date lies between startDate and endDate, both ends
     * included, with no totalSteps filter, so zero-step rows are returned. A null productId binds
     * SQL NULL and gives an empty list.
     */
    @Override
    public Object getByDateRangeAndProduct(final Date startDate, final Date endDate,
                                           final String productId,
                                           final Continuation<? super List<Steps>> $completion) {
        final String _sql = "SELECT * FROM Steps WHERE date BETWEEN ? AND ? AND product = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The start date goes through SingleDateBinder.
        SingleDateBinder.bindTimestamp(converters, startDate, _statement, _argIndex);
        _argIndex = 2;
        // The end date goes through DateRangeBinder with its "value" argument. It is not bound
        // with getTime as in countBetween.
        DateRangeBinder.bindTimestampRange(converters, endDate, "value", _statement, _argIndex);
        _argIndex = 3;
        // The same null handling as getByProduct: SQL NULL is bound and matches no row.
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<List<Steps>>() {
                    @Override
                    public List<Steps> call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            // The list is sized to the row count and filled in cursor order.
                            final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Steps _item;
                                final Date _tmpDate;
                                final long _tmp;
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                _tmpUploaded = _tmp_2 != 0;
                                _item = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                                _result.add(_item);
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
     * Returns LiveData that Room's invalidation tracker queries again after each write to the
     * Steps table, so observers get a fresh list after every insert or update. The query does not
     * run when this method is called, only when the LiveData computes its value.
     */
    @Override
    public LiveData<List<Steps>> observeBetween(final Date startDate, final Date endDate) {
        final String _sql = "SELECT * FROM Steps WHERE date BETWEEN ? AND ?";
        // This statement is reused by every re-query for as long as the LiveData exists, so it is
        // not released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Both ends of the range are bound through SingleDateBinder, and the range includes both
        // ends because of BETWEEN.
        SingleDateBinder.bindTimestamp(converters, startDate, _statement, _argIndex);
        _argIndex = 2;
        SingleDateBinder.bindTimestamp(converters, endDate, _statement, _argIndex);
        // The table-name array tells the tracker which tables to watch. It must name the queried
        // table exactly, or writes to Steps would not trigger a refresh.
        return database.getInvalidationTracker().createLiveData(new String[] {"Steps"}, new Callable<List<Steps>>() {
            @Override
            public List<Steps> call() throws Exception {
                // call may run many times over the LiveData's life, and each run opens a new
                // cursor on the same bound statement.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                    final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                    final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                    final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                    final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    // Each run builds a new list, so an earlier value handed to observers is not
                    // changed by later runs.
                    final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Steps _item;
                        final Date _tmpDate;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                        _tmpDate = new Date(_tmp);
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        final long _tmpTarget;
                        _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                        final long _tmpTotalSteps;
                        _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                        final long _tmpTotalCalories;
                        _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                        final long _tmpTotalDistance;
                        _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                        final long _tmpTotalActiveTime;
                        _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                        final int _tmpSlotTime;
                        _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        final TreeMap<Long, StepsDetails> _tmpDetails;
                        _tmpDetails = converters.parseMoodEntries(_tmp_1);
                        final boolean _tmpUploaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp_2 != 0;
                        _item = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound so the next
                    // invalidation can run it again.
                    _cursor.close();
                }
            }

            // The statement is released in finalize, when the garbage collector collects this
            // Callable. So it is returned to the pool at an unpredictable time after the LiveData
            // is no longer referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every row whose date equals date exactly, one per product if several products share
     * that timestamp. date is bound with getTime, so it must be non-null.
     */
    @Override
    public Object getByDate(final Date date, final Continuation<? super List<Steps>> $completion) {
        final String _sql = "SELECT * FROM Steps WHERE date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only exact millisecond equality matches. A Date one millisecond off returns an empty
        // list.
        _statement.bindLong(_argIndex, date.getTime());
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<List<Steps>>() {
                    @Override
                    public List<Steps> call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            // An unmatched date gives an empty list rather than null, unlike the
                            // single-row lookups.
                            final List<Steps> _result = new ArrayList<Steps>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Steps _item;
                                final Date _tmpDate;
                                final long _tmp;
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                _tmpUploaded = _tmp_2 != 0;
                                _item = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                                _result.add(_item);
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
     * Picks the earliest row in the range with totalSteps above zero, using ORDER BY date ASC then
     * LIMIT 1. For example, rows at 100, 200 and 300 ms with 0, 5 and 7 steps, queried over 100 to
     * 300, give the row at 200, because the row at 100 fails the steps filter.
     */
    @Override
    public Object getSingleBetween(final Date startDate, final Date endDate,
                                   final Continuation<? super Steps> $completion) {
        final String _sql = "SELECT * FROM Steps WHERE date BETWEEN ? AND ? AND totalSteps > 0 ORDER BY date ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        SingleDateBinder.bindTimestamp(converters, startDate, _statement, _argIndex);
        _argIndex = 2;
        // As in countBetween, the end date is bound directly and must be non-null.
        _statement.bindLong(_argIndex, endDate.getTime());
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new java.util.concurrent.Callable<Steps>() {
                    @Override
                    public Steps call() throws Exception {
                        final Cursor _cursor = database.query(_statement);
                        try {
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                            final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                            final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                            final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                            final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                            final Steps _result;
                            // LIMIT 1 means at most one row. An empty result sends null to the
                            // continuation.
                            if (_cursor.moveToFirst()) {
                                final Date _tmpDate;
                                final long _tmp;
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                                _tmpDate = new Date(_tmp);
                                final String _tmpProduct;
                                if (_cursor.isNull(_cursorIndexOfProduct)) {
                                    _tmpProduct = null;
                                } else {
                                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                                }
                                final long _tmpTarget;
                                _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                                final long _tmpTotalSteps;
                                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                                final long _tmpTotalCalories;
                                _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                                final long _tmpTotalDistance;
                                _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                                final long _tmpTotalActiveTime;
                                _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                                final int _tmpSlotTime;
                                _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfDetails)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                                }
                                final TreeMap<Long, StepsDetails> _tmpDetails;
                                _tmpDetails = converters.parseMoodEntries(_tmp_1);
                                final boolean _tmpUploaded;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                                _tmpUploaded = _tmp_2 != 0;
                                _result = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                            } else {
                                _result = null;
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
     * Builds a Flow through CoroutinesRoom.createFlow. When collected it runs the query and emits
     * the result of call, which is null when no row matches, then runs it again each time the
     * Steps table is invalidated. The date must match to the millisecond, and LIMIT 1 keeps at
     * most one row. In this class its caller is streamByDateAndProduct.
     */
    public Flow<Steps> observeLatestStep(final Date date, final String productId) {
        final String _sql = "SELECT * FROM Steps WHERE date = ? AND product = ? ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The date is bound through SingleDateBinder, and a null productId becomes SQL NULL on the
        // next bind.
        SingleDateBinder.bindTimestamp(converters, date, _statement, _argIndex);
        _argIndex = 2;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        // false means no transaction. The table array names Steps as the table whose changes make
        // the Flow run the query again.
        return CoroutinesRoom.createFlow(database, false, new String[] {"Steps"}, new Callable<Steps>() {
            @Override
            public Steps call() throws Exception {
                // Like observeBetween, each re-run opens a new cursor on the single statement
                // bound above.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
                    final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
                    final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
                    final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
                    final int _cursorIndexOfSlotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTime");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                    final Steps _result;
                    // The first row, if there is one, becomes the emitted value. An empty cursor
                    // emits null.
                    if (_cursor.moveToFirst()) {
                        final Date _tmpDate;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                        _tmpDate = new Date(_tmp);
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        final long _tmpTarget;
                        _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                        final long _tmpTotalSteps;
                        _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                        final long _tmpTotalCalories;
                        _tmpTotalCalories = _cursor.getLong(_cursorIndexOfTotalCalories);
                        final long _tmpTotalDistance;
                        _tmpTotalDistance = _cursor.getLong(_cursorIndexOfTotalDistance);
                        final long _tmpTotalActiveTime;
                        _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
                        final int _tmpSlotTime;
                        _tmpSlotTime = _cursor.getInt(_cursorIndexOfSlotTime);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                        }
                        final TreeMap<Long, StepsDetails> _tmpDetails;
                        _tmpDetails = converters.parseMoodEntries(_tmp_1);
                        final boolean _tmpUploaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp_2 != 0;
                        _result = new Steps(_tmpDate,_tmpProduct,_tmpTarget,_tmpTotalSteps,_tmpTotalCalories,_tmpTotalDistance,_tmpTotalActiveTime,_tmpSlotTime,_tmpDetails,_tmpUploaded);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement is deliberately not released here, because each later emission
                    // needs it again.
                    _cursor.close();
                }
            }

            // Release waits until this Callable is finalized, just as in observeBetween.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Stores the database and builds the two write adapters. Each adapter pairs the SQL from
     * createQuery with a bind method that fills its placeholders by position, and insert and
     * update depend on both adapters being set here.
     */
    public StepDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Steps>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Steps value) {
                // Placeholder 1 is the date. converters.toEpochMillis gives the long that the
                // readers later turn back with new Date(long), so the two conversions have to
                // agree.
                stmt.bindLong(1, converters.toEpochMillis(value.date));
                final String _tmpProduct = value.product;
                // A null product is bound as SQL NULL instead of being passed to bindString.
                if (_tmpProduct == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpProduct);
                }
                // Placeholders 3 to 8 take the numeric fields in the same order as the column list
                // in createQuery.
                stmt.bindLong(3, value.target);
                stmt.bindLong(4, value.totalSteps);
                stmt.bindLong(5, value.totalCalories);
                stmt.bindLong(6, value.totalDistance);
                stmt.bindLong(7, value.totalActiveTime);
                stmt.bindLong(8, value.slotTime);
                final TreeMap<Long, StepsDetails> _tmpDetails = value.details;
                // A new Gson is created for each bound row, and its output is always bound as a
                // string. Gson writes the text null for a null map, so the column then holds that
                // text rather than SQL NULL.
                final String _tmpJson = new Gson().toJson(_tmpDetails);
                stmt.bindString(9, _tmpJson);
                // uploaded is stored as 1 or 0, which the readers turn back with a nonzero test.
                stmt.bindLong(10, (long) (value.uploaded ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // The column list order has to match bind indexes 1 to 10 above. If the two get
                // out of step, values go into the wrong columns.
                return "INSERT OR REPLACE INTO `Steps` (`date`,`product`,`target`,`totalSteps`,`totalCalories`,`totalDistance`,`totalActiveTime`,`slotTime`,`details`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Steps>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Steps value) {
                // The SET part of the update, placeholders 1 to 10, is bound exactly as in the
                // insertion adapter.
                stmt.bindLong(1, converters.toEpochMillis(value.date));
                final String _tmpProduct = value.product;
                if (_tmpProduct == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpProduct);
                }
                stmt.bindLong(3, value.target);
                stmt.bindLong(4, value.totalSteps);
                stmt.bindLong(5, value.totalCalories);
                stmt.bindLong(6, value.totalDistance);
                stmt.bindLong(7, value.totalActiveTime);
                stmt.bindLong(8, value.slotTime);
                final TreeMap<Long, StepsDetails> _tmpDetails = value.details;
                // As with inserts, details is written as Gson text, so a null map is stored as the
                // text null.
                final String _tmpJson = new Gson().toJson(_tmpDetails);
                stmt.bindString(9, _tmpJson);
                stmt.bindLong(10, (long) (value.uploaded ? 1 : 0));
                // Placeholders 11 and 12 fill the WHERE clause from the same object's date and
                // product. The row is therefore found by the values the object holds now, and if
                // the caller changes either of them, the update targets the row with the new
                // values, not the old one.
                stmt.bindLong(11, converters.toEpochMillis(value.date));
                final String _tmpKeyProduct = value.product;
                if (_tmpKeyProduct == null) {
                    // A null product binds NULL into the WHERE clause, and since NULL never
                    // compares equal there, no row is updated.
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmpKeyProduct);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT undoes only this statement when a constraint is violated, and the
                // resulting exception escapes to update, whose transaction then ends without
                // success.
                return "UPDATE OR ABORT `Steps` SET `date` = ?,`product` = ?,`target` = ?,`totalSteps` = ?,`totalCalories` = ?,`totalDistance` = ?,`totalActiveTime` = ?,`slotTime` = ?,`details` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Runs the insert on Room's write path, which the true flag selects, inside an explicit
     * transaction, and resumes the continuation with Unit once it commits.
     */
    @Override
    public Object insert(final Steps step, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction is opened before the adapter runs, so the insert commits only if
                // setTransactionSuccessful is reached.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(step);
                    // This line is skipped when insert throws, so endTransaction in finally then
                    // rolls back and the exception reaches the caller.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction always runs in finally, whether the work committed or failed.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the update in a transaction on the write path. If no row matches the object's date and
     * product, handle changes nothing and raises no error, so the caller cannot tell an update
     * from a no-op.
     */
    @Override
    public Object update(final Steps step, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the object through updateAdapter's bind and runs the UPDATE
                    // once.
                    updateAdapter.handle(step);
                    // Reached only if handle did not throw, so an aborted update rolls back when
                    // endTransaction runs.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Streams the latest stored {@link Steps} for the date and product.
     */
    @Override
    public Flow<Steps> streamByDateAndProduct(final Date date,
                                              final String product) {
        // A null product fails at once with a NullPointerException whose message is "product",
        // before any statement is acquired. This differs from observeLatestStep, which would bind
        // NULL.
        Objects.requireNonNull(product, "product");
        // distinctUntilChanged drops an emission equal to the one before it, so a write to Steps
        // that leaves this row the same does not reach collectors. What counts as equal depends on
        // Steps.equals, and two nulls in a row are also merged.
        return FlowKt.distinctUntilChanged(observeLatestStep(date, product));
    }

}
