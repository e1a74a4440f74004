/*
 * Maps HeartRate records to and from the SQLite table `HeartRate` of a Room database, implementing
 * EntryDao. Writes go through two Room adapters built once in the constructor; their bind methods
 * copy the 19 entity fields into statement parameters in column order, and the writes run inside
 * an explicit transaction on Room's coroutine executor. Reads acquire a pooled RoomSQLiteQuery,
 * bind their arguments, and inside a Callable turn each cursor row back into a HeartRate. On the
 * way back the date is rebuilt from epoch milliseconds and the two map columns are decoded through
 * the shared HealthJsonConverter. One-shot suspend reads release their query after a single run,
 * while the Flow and LiveData reads keep it for re-runs on table changes and release it in
 * finalize.
 */
package app.storage;

import kotlinx.coroutines.flow.FlowKt;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import app.health.json.HealthJsonConverter;

import api.request.HeartRate;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Each overriding method answers one EntryDao operation. Every SELECT * reader repeats the same
 * column-name lookups and the same 19-argument HeartRate constructor call, so adding or reordering
 * a column means editing both bind methods, both SQL strings and every reader together.
 */
public final class HeartRateDao implements EntryDao {
    /**
     * One converter shared by both adapters and all readers. It supplies toEpochMillis for writing
     * dates, serializeLongIntMap and parseLongIntMap for `details`, and parseMetricHistory for
     * reading `msHRDetails`.
     */
    public final HealthJsonConverter __healthJsonConverter = new HealthJsonConverter();
    /**
     * The database that every query, transaction and invalidation-tracked observer in this class
     * runs against.
     */
    public final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement built in the constructor; insertEntry is its only
     * caller in this class.
     */
    public final androidx.room.EntityInsertionAdapter __insertionAdapterOfHeartRate;
    /**
     * Holds the UPDATE keyed on date and product; updateEntry drives it through handle.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfHeartRate;

    /**
     * Builds both write adapters once, so each later write only binds values. The anonymous
     * classes reach the converter through HeartRateDao.this, which works because Java runs field
     * initializers before the constructor body.
     */
    public HeartRateDao(RoomDatabase database) {
        this.__db = database;
        // Room calls bind with the entity before executing the SQL from createQuery. Positions 1
        // to 19 follow the column list in that SQL, so reordering either one without the other
        // writes values into the wrong columns.
        this.__insertionAdapterOfHeartRate = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // The cast throws ClassCastException if anything other than a HeartRate reaches
                // insert.
                HeartRate entity2 = (HeartRate) entity;
                // Position 1 is `date`, stored as the long that toEpochMillis returns. Every
                // reader rebuilds it with new Date(long), so the column is treated as epoch
                // milliseconds on the way back.
                statement.bindLong(1, HeartRateDao.this.__healthJsonConverter.toEpochMillis(entity2.date));
                String str = entity2.product;
                // A null product is stored as SQL NULL rather than as a string. Readers turn NULL
                // back into null through isNull, so the round trip keeps nullness.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                // Positions 3 to 16 are plain integer columns copied one field each. For example,
                // position 3 receives max and position 16 receives rest, matching the order of the
                // INSERT column list.
                statement.bindLong(3, entity2.max);
                statement.bindLong(4, entity2.min);
                statement.bindLong(5, entity2.veryLightZoneLimit);
                statement.bindLong(6, entity2.lightZoneLimit);
                statement.bindLong(7, entity2.moderateZoneLimit);
                statement.bindLong(8, entity2.hardZoneLimit);
                statement.bindLong(9, entity2.maximumZoneLimit);
                statement.bindLong(10, entity2.fatBurningThreshold);
                statement.bindLong(11, entity2.aerobicExerciseThreshold);
                statement.bindLong(12, entity2.extremeExerciseThreshold);
                statement.bindLong(13, entity2.fatBurningTime);
                statement.bindLong(14, entity2.aerobicExerciseTime);
                statement.bindLong(15, entity2.extremeExerciseTime);
                statement.bindLong(16, entity2.rest);
                // `details` is stored as the string from serializeLongIntMap and decoded on read
                // by parseLongIntMap. Those two converter methods must keep agreeing on the
                // format, or stored rows stop decoding.
                statement.bindString(17, HeartRateDao.this.__healthJsonConverter.serializeLongIntMap(entity2.details));
                HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                TreeMap<String, TreeMap<Long, Integer>> msHRDetails = entity2.msHRDetails;
                // Throws NullPointerException before any serialization if the converter reference
                // is null.
                Objects.requireNonNull(healthJsonConverter);
                // The nested map is turned into JSON by a fresh Gson instance. This string is what
                // parseMetricHistory later receives for the same column, so a change on either
                // side must keep the other able to read it.
                String json = new Gson().toJson(msHRDetails);
                statement.bindString(18, json);
                // SQLite has no boolean type, so uploaded is stored as 1 or 0. Readers treat any
                // nonzero value as true.
                statement.bindLong(19, (long) (entity2.uploaded ? 1 : 0));
            }

            // On a clash with an existing row on a unique constraint, INSERT OR REPLACE deletes
            // that row and inserts this one instead of failing. The nineteen placeholders line up
            // with the nineteen bind calls above.
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `HeartRate` (`date`,`product`,`max`,`min`,`veryLightZoneLimit`,`lightZoneLimit`,`moderateZoneLimit`,`hardZoneLimit`,`maximumZoneLimit`,`fatBurningThreshold`,`aerobicExerciseThreshold`,`extremeExerciseThreshold`,`fatBurningTime`,`aerobicExerciseTime`,`extremeExerciseTime`,`rest`,`details`,`msHRDetails`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same 19 SET values as the insert adapter, then two more for the WHERE clause,
        // for 21 positions in total.
        this.__updateAdapterOfHeartRate = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Same cast as the insert path; handle must receive a HeartRate.
                HeartRate entity2 = (HeartRate) entity;
                // The SET values use the same positions and conversions as the insert bind, so the
                // two bind methods must change together whenever a column changes.
                statement.bindLong(1, HeartRateDao.this.__healthJsonConverter.toEpochMillis(entity2.date));
                String str = entity2.product;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                // Integer columns again occupy positions 3 to 16, in the same order as the SET
                // list in createQuery.
                statement.bindLong(3, entity2.max);
                statement.bindLong(4, entity2.min);
                statement.bindLong(5, entity2.veryLightZoneLimit);
                statement.bindLong(6, entity2.lightZoneLimit);
                statement.bindLong(7, entity2.moderateZoneLimit);
                statement.bindLong(8, entity2.hardZoneLimit);
                statement.bindLong(9, entity2.maximumZoneLimit);
                statement.bindLong(10, entity2.fatBurningThreshold);
                statement.bindLong(11, entity2.aerobicExerciseThreshold);
                statement.bindLong(12, entity2.extremeExerciseThreshold);
                statement.bindLong(13, entity2.fatBurningTime);
                statement.bindLong(14, entity2.aerobicExerciseTime);
                statement.bindLong(15, entity2.extremeExerciseTime);
                statement.bindLong(16, entity2.rest);
                // Same string encoding for `details` as on insert, so rows written by either path
                // decode alike.
                statement.bindString(17, HeartRateDao.this.__healthJsonConverter.serializeLongIntMap(entity2.details));
                HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                TreeMap<String, TreeMap<Long, Integer>> msHRDetails = entity2.msHRDetails;
                Objects.requireNonNull(healthJsonConverter);
                // A fresh Gson is used here too, matching the insert path, so `msHRDetails` has
                // one JSON shape however the row was written.
                String json = new Gson().toJson(msHRDetails);
                statement.bindString(18, json);
                // Position 19 closes the SET list. The two binds after it fill the WHERE
                // placeholders at positions 20 and 21.
                statement.bindLong(19, (long) (entity2.uploaded ? 1 : 0));
                // Keys of the WHERE clause
                statement.bindLong(20, HeartRateDao.this.__healthJsonConverter.toEpochMillis(entity2.date));
                // Position 21 fills product in the WHERE clause. When product is null, `product` =
                // NULL is never true in SQL, so the update matches no row and changes nothing.
                String str2 = entity2.product;
                if (str2 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, str2);
                }
            }

            @Override
            public final String createQuery() {
                // UPDATE OR ABORT stops the statement with an error on a constraint conflict. Both
                // WHERE values come from the same entity as the SET values, so the row updated is
                // the one already stored under the entity's current date and product.
                return "UPDATE OR ABORT `HeartRate` SET `date` = ?,`product` = ?,`max` = ?,`min` = ?,`veryLightZoneLimit` = ?,`lightZoneLimit` = ?,`moderateZoneLimit` = ?,`hardZoneLimit` = ?,`maximumZoneLimit` = ?,`fatBurningThreshold` = ?,`aerobicExerciseThreshold` = ?,`extremeExerciseThreshold` = ?,`fatBurningTime` = ?,`aerobicExerciseTime` = ?,`extremeExerciseTime` = ?,`rest` = ?,`details` = ?,`msHRDetails` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Suspends while the update runs on Room's transaction path, selected by the true argument.
     * The Callable wraps handle in an explicit transaction and returns Unit, so the row count from
     * handle is not passed back.
     */
    @Override
    public final Object updateEntry(HeartRate heartRate, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // If handle throws, setTransactionSuccessful is skipped, and endTransaction in
                // finally rolls the change back.
                HeartRateDao.this.__db.beginTransaction();
                try {
                    HeartRateDao.this.__updateAdapterOfHeartRate.handle(heartRate);
                    // Only marks the work for commit; the commit itself happens in endTransaction.
                    HeartRateDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both success and failure, so the transaction is never left open on
                    // this thread.
                    HeartRateDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same transaction pattern as updateEntry, but through the insert adapter, so a conflicting
     * row is replaced instead of being reported.
     */
    @Override
    public final Object insertEntry(HeartRate heartRate, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                HeartRateDao.this.__db.beginTransaction();
                try {
                    // insert takes the adapter's prepared statement, calls bind with heartRate,
                    // executes it, and hands the statement back to the adapter.
                    HeartRateDao.this.__insertionAdapterOfHeartRate.insert(heartRate);
                    HeartRateDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits if setTransactionSuccessful ran and rolls back otherwise.
                    HeartRateDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Wraps queryLatest so collectors get a new value only when the newest row differs from the
     * last one emitted, as judged by HeartRate equality. Table changes that leave that row the
     * same produce no emission.
     */
    @Override
    public final Flow<HeartRate> flowEntriesByName(String product) {
        return FlowKt.distinctUntilChanged(queryLatest(product));
    }

    /**
     * Flow of the newest row for one product. Room re-queries it whenever it reports a change to
     * HeartRate, and it emits null while no row matches.
     */
    public final Flow<HeartRate> queryLatest(String str) {
        // ORDER BY date DESC LIMIT 1 keeps only the row with the largest date. For rows stored at
        // 1000 and 2000 for the same product, the 2000 row is returned.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE product = ? ORDER BY date DESC LIMIT 1", 1);
        // A null argument binds SQL NULL. Since product = NULL matches nothing, every run of the
        // flow then emits null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // false means each read runs without a wrapping transaction. The table array tells Room
        // which table's changes should trigger another run of call.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"HeartRate"}, new Callable<HeartRate>() {
            // Every re-run of call reuses the same query, so it goes back to Room's pool only when
            // this Callable is garbage-collected, not after each read.
            @Override
            public final void finalize() {
                acquire.release();
            }

            // Runs once per emission. Column indexes are looked up by name on every run, and
            // getColumnIndexOrThrow throws if the result lacks one of them.
            @Override
            public final HeartRate call() {
                HeartRate heartRate;
                // The cursor is closed in finally on every path, including when decoding a column
                // throws.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // moveToFirst returns false on an empty result, which becomes a null emission.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(HeartRateDao.this.__healthJsonConverter);
                        // The stored long is read directly as epoch milliseconds with new Date;
                        // the converter is only null-checked here, not called.
                        Date date = new Date(j);
                        // Arguments follow table column order. A NULL product or map column passes
                        // null through to the constructor or parser, and uploaded is true for any
                        // nonzero stored value.
                        heartRate = new HeartRate(date, query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16), HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)), HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18)), query.getInt(columnIndexOrThrow19) != 0);
                    } else {
                        heartRate = null;
                    }
                    return heartRate;
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next emission.
                    query.close();
                }
            }
        });
    }

    /**
     * Reads every row with no filter and no ORDER BY, so the list order is whatever SQLite
     * returns. An empty table yields an empty list, not null.
     */
    @Override
    public final Object listAllEntries(Continuation<? super List<HeartRate>> continuation) {
        // No bind arguments, so the query can run as acquired.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate", 0);
        // Suspends the caller while the read runs. The CancellationSignal is handed to Room's
        // execute, which cancels it if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HeartRate>>() {
            @Override
            public final List<HeartRate> call() {
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    // Indexes are resolved once before the loop, so each row only needs positional
                    // reads.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // Presized to the cursor's row count, so the list does not grow while it is
                    // filled.
                    ArrayList<HeartRate> arrayList = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and does nothing on an empty result.
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(healthJsonConverter);
                        Date date = new Date(j);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        int i4 = query.getInt(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        int i6 = query.getInt(columnIndexOrThrow7);
                        int i7 = query.getInt(columnIndexOrThrow8);
                        int i8 = query.getInt(columnIndexOrThrow9);
                        int i9 = query.getInt(columnIndexOrThrow10);
                        int i10 = query.getInt(columnIndexOrThrow11);
                        int i11 = query.getInt(columnIndexOrThrow12);
                        int i12 = query.getInt(columnIndexOrThrow13);
                        int i13 = query.getInt(columnIndexOrThrow14);
                        int i14 = query.getInt(columnIndexOrThrow15);
                        int i15 = query.getInt(columnIndexOrThrow16);
                        // A NULL `details` cell passes null to parseLongIntMap, and whatever that
                        // returns goes into the entity unchanged.
                        TreeMap<Long, Integer> parseLongIntMap = HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                        TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory = HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                        // Starts as true and becomes false only for a stored 0, so 1 or any other
                        // nonzero value reads as uploaded.
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow19) == 0) {
                            z = false;
                        }
                        arrayList.add(new HeartRate(date, string, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, parseLongIntMap, parseMetricHistory, z));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released after its single run. The flow and LiveData readers delay release
                    // instead, because they run their query repeatedly.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the first row matching both date and product, or null when none does. If several
     * rows match, only the first one is read.
     */
    @Override
    public final Object getEntryByDateAndName(Date date, String str, Continuation<? super HeartRate> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE date = ? AND product = ?", 2);
        // Position 1 is filled by DateRangeBinder from the date and converter, not by a direct
        // bindLong. The name goes into position 2 just below.
        DateRangeBinder.bindTimestampRange(this.__healthJsonConverter, date, "value", acquire, 1);
        // A null name binds SQL NULL, which product = ? never matches, so the result is null.
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<HeartRate>() {
            @Override
            public final HeartRate call() {
                HeartRate heartRate;
                // The query runs once per call; both the cursor and the query are given back in
                // finally.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // An empty result skips construction and returns null.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(HeartRateDao.this.__healthJsonConverter);
                        Date date2 = new Date(j);
                        heartRate = new HeartRate(date2, query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16), HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)), HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18)), query.getInt(columnIndexOrThrow19) != 0);
                    } else {
                        heartRate = null;
                    }
                    return heartRate;
                } finally {
                    query.close();
                    // Released after the single read, like the other one-shot queries.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row whose uploaded column is 0, across all products and in no defined order.
     * An empty list means no row has uploaded = 0.
     */
    @Override
    public final Object getRecentEntries(Continuation<? super List<HeartRate>> continuation) {
        // Compares against 0, the value both adapters bind when uploaded is false.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE uploaded = 0", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HeartRate>>() {
            @Override
            public final List<HeartRate> call() {
                // Each call opens its own cursor, which finally closes together with releasing the
                // query.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // Presized from the row count, as in the other list readers.
                    ArrayList<HeartRate> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(healthJsonConverter);
                        Date date = new Date(j);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        int i4 = query.getInt(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        int i6 = query.getInt(columnIndexOrThrow7);
                        int i7 = query.getInt(columnIndexOrThrow8);
                        int i8 = query.getInt(columnIndexOrThrow9);
                        int i9 = query.getInt(columnIndexOrThrow10);
                        int i10 = query.getInt(columnIndexOrThrow11);
                        int i11 = query.getInt(columnIndexOrThrow12);
                        int i12 = query.getInt(columnIndexOrThrow13);
                        int i13 = query.getInt(columnIndexOrThrow14);
                        int i14 = query.getInt(columnIndexOrThrow15);
                        int i15 = query.getInt(columnIndexOrThrow16);
                        TreeMap<Long, Integer> parseLongIntMap = HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                        TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory = HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                        // Rows here all passed uploaded = 0, so this flag comes out false for
                        // every entry this query returns.
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow19) == 0) {
                            z = false;
                        }
                        arrayList.add(new HeartRate(date, string, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, parseLongIntMap, parseMetricHistory, z));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released once the list is built, since this query is not reused.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Like getRecentEntries but limited to one product, so only that product's rows with uploaded
     * = 0 come back.
     */
    @Override
    public final Object getEntriesByName(String str, Continuation<? super List<HeartRate>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE uploaded = 0 AND product= ?", 1);
        // A null name binds NULL, which product = ? never matches, so the list is empty.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HeartRate>>() {
            @Override
            public final List<HeartRate> call() {
                // Column lookups and decoding below mirror listAllEntries; the filter is the only
                // difference.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // Presized to the number of matching rows.
                    ArrayList<HeartRate> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(healthJsonConverter);
                        Date date = new Date(j);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        int i4 = query.getInt(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        int i6 = query.getInt(columnIndexOrThrow7);
                        int i7 = query.getInt(columnIndexOrThrow8);
                        int i8 = query.getInt(columnIndexOrThrow9);
                        int i9 = query.getInt(columnIndexOrThrow10);
                        int i10 = query.getInt(columnIndexOrThrow11);
                        int i11 = query.getInt(columnIndexOrThrow12);
                        int i12 = query.getInt(columnIndexOrThrow13);
                        int i13 = query.getInt(columnIndexOrThrow14);
                        int i14 = query.getInt(columnIndexOrThrow15);
                        int i15 = query.getInt(columnIndexOrThrow16);
                        // A NULL `details` cell reaches parseLongIntMap as null; the parsed result
                        // is stored as is.
                        TreeMap<Long, Integer> parseLongIntMap = HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                        TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory = HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow19) == 0) {
                            z = false;
                        }
                        arrayList.add(new HeartRate(date, string, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, parseLongIntMap, parseMetricHistory, z));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released after the single run.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts rows whose date lies in the inclusive range and whose max is above 0, so rows with
     * max 0 or below are left out. COUNT always returns one row, so the result is a number, 0 when
     * nothing matches.
     */
    @Override
    public final Object countEntriesBetween(Date date, Date date2, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(HeartRate.date) FROM HeartRate WHERE date BETWEEN ? AND ? AND HeartRate.max > 0", 2);
        // SingleDateBinder fills the lower bound at position 1, while the upper bound is bound
        // right below as date2.getTime().
        SingleDateBinder.bindTimestamp(this.__healthJsonConverter, date, acquire, 1);
        Objects.requireNonNull(this.__healthJsonConverter);
        // BETWEEN is inclusive: if the two bound values are 1000 and 2000, rows dated 1000, 1500
        // and 2000 all count, provided their max is above 0.
        acquire.bindLong(2, date2.getTime());
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    // The isNull check would turn a NULL aggregate into null, but COUNT yields 0
                    // rather than NULL when no row matches.
                    return (query.moveToFirst() && !query.isNull(0)) ? Integer.valueOf(query.getInt(0)) : null;
                } finally {
                    query.close();
                    // The cursor is closed and the query released after one use.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns one product's rows whose date lies between the two bound values, inclusive. The two
     * bounds are filled by different binder helpers.
     */
    @Override
    public final Object getEntriesInRange(Date date, Date date2, String str, Continuation<? super List<HeartRate>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE date BETWEEN ? AND ? AND product = ?", 3);
        SingleDateBinder.bindTimestamp(this.__healthJsonConverter, date, acquire, 1);
        // DateRangeBinder fills position 2, so the upper bound is whatever that helper derives
        // from date2, not date2.getTime() directly.
        DateRangeBinder.bindTimestampRange(this.__healthJsonConverter, date2, "value", acquire, 2);
        // A null name binds NULL, which matches no row and yields an empty list.
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HeartRate>>() {
            @Override
            public final List<HeartRate> call() {
                // One cursor per call, decoded with the same column lookups as the other SELECT *
                // readers.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // Presized to the matched row count.
                    ArrayList<HeartRate> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(healthJsonConverter);
                        Date date3 = new Date(j);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        int i4 = query.getInt(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        int i6 = query.getInt(columnIndexOrThrow7);
                        int i7 = query.getInt(columnIndexOrThrow8);
                        int i8 = query.getInt(columnIndexOrThrow9);
                        int i9 = query.getInt(columnIndexOrThrow10);
                        int i10 = query.getInt(columnIndexOrThrow11);
                        int i11 = query.getInt(columnIndexOrThrow12);
                        int i12 = query.getInt(columnIndexOrThrow13);
                        int i13 = query.getInt(columnIndexOrThrow14);
                        int i14 = query.getInt(columnIndexOrThrow15);
                        int i15 = query.getInt(columnIndexOrThrow16);
                        TreeMap<Long, Integer> parseLongIntMap = HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                        TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory = HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow19) == 0) {
                            z = false;
                        }
                        // Entities are added in cursor order; with no ORDER BY, that order is not
                        // defined.
                        arrayList.add(new HeartRate(date3, string, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, parseLongIntMap, parseMetricHistory, z));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released after the single run.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts one product's rows in the inclusive date range. Unlike countEntriesBetween, it has no
     * max > 0 filter, so rows with max 0 are counted as well.
     */
    @Override
    public final Object countEntriesByName(Date date, Date date2, String str, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(HeartRate.date) FROM HeartRate WHERE date BETWEEN ? AND ? AND product= ?", 3);
        // Lower bound through SingleDateBinder, the same helper countEntriesBetween uses for its
        // lower bound.
        SingleDateBinder.bindTimestamp(this.__healthJsonConverter, date, acquire, 1);
        Objects.requireNonNull(this.__healthJsonConverter);
        // The upper bound is the raw millisecond value of date2.
        acquire.bindLong(2, date2.getTime());
        acquire.bindString(3, str);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    // Gives 0 rather than null when no row matches, because COUNT always produces
                    // a value.
                    return (query.moveToFirst() && !query.isNull(0)) ? Integer.valueOf(query.getInt(0)) : null;
                } finally {
                    query.close();
                    // Released after its single use.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns only the date column of rows in the range whose max is above 0, as Date objects in
     * no defined order. Duplicate dates from different products each appear.
     */
    @Override
    public final Object getEntryDates(Date date, Date date2, Continuation<? super List<? extends Date>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT HeartRate.date FROM HeartRate WHERE date BETWEEN ? AND ? AND HeartRate.max > 0", 2);
        // DateRangeBinder fills the lower bound; the upper bound is date2.getTime() below.
        DateRangeBinder.bindTimestampRange(this.__healthJsonConverter, date, "value", acquire, 1);
        Objects.requireNonNull(this.__healthJsonConverter);
        acquire.bindLong(2, date2.getTime());
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<Date>>() {
            @Override
            public final List<Date> call() {
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    // Presized to the number of matching rows.
                    ArrayList<Date> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        // The select list has a single column, so index 0 is always `date` and no
                        // name lookup is needed.
                        long j = query.getLong(0);
                        Objects.requireNonNull(healthJsonConverter);
                        // Turns the epoch milliseconds back into a Date, the same way the entity
                        // readers decode this column.
                        arrayList.add(new Date(j));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Selects rows whose date equals the bound value exactly. A row stored even one millisecond
     * later is not returned.
     */
    @Override
    public final Object getEntriesAfter(Date date, Continuation<? super List<HeartRate>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE date = ?", 1);
        Objects.requireNonNull(this.__healthJsonConverter);
        // Bound as date.getTime(). A row matches only if its stored long is the same millisecond
        // count, so 1000 matches a row stored as 1000 and nothing else.
        acquire.bindLong(1, date.getTime());
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HeartRate>>() {
            @Override
            public final List<HeartRate> call() {
                // Each call opens a fresh cursor; finally closes it and releases the query.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // Presized to the number of rows with that exact date.
                    ArrayList<HeartRate> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(healthJsonConverter);
                        Date date2 = new Date(j);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        int i4 = query.getInt(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        int i6 = query.getInt(columnIndexOrThrow7);
                        int i7 = query.getInt(columnIndexOrThrow8);
                        int i8 = query.getInt(columnIndexOrThrow9);
                        int i9 = query.getInt(columnIndexOrThrow10);
                        int i10 = query.getInt(columnIndexOrThrow11);
                        int i11 = query.getInt(columnIndexOrThrow12);
                        int i12 = query.getInt(columnIndexOrThrow13);
                        int i13 = query.getInt(columnIndexOrThrow14);
                        int i14 = query.getInt(columnIndexOrThrow15);
                        int i15 = query.getInt(columnIndexOrThrow16);
                        TreeMap<Long, Integer> parseLongIntMap = HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                        TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory = HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow19) == 0) {
                            z = false;
                        }
                        // Rows for every product sharing that instant are collected, in cursor
                        // order.
                        arrayList.add(new HeartRate(date2, string, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, parseLongIntMap, parseMetricHistory, z));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released after the single run.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns LiveData of rows for all products whose date lies between the two bounds, inclusive.
     * Room's invalidation tracker re-runs call whenever HeartRate changes while the LiveData has
     * active observers.
     */
    @Override
    public final LiveData<List<HeartRate>> observeEntriesInRange(Date date, Date date2) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HeartRate WHERE date BETWEEN ? AND ?", 2);
        // Both bounds go through SingleDateBinder here, while the suspend range queries mix the
        // two binder helpers.
        SingleDateBinder.bindTimestamp(this.__healthJsonConverter, date, acquire, 1);
        SingleDateBinder.bindTimestamp(this.__healthJsonConverter, date2, acquire, 2);
        // Only changes to the listed HeartRate table trigger recomputation, and each recomputation
        // runs without a wrapping transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"HeartRate"}, new Callable<List<HeartRate>>() {
            // The query is reused on every recomputation, so it is returned to the pool only when
            // this Callable is garbage-collected.
            @Override
            public final void finalize() {
                acquire.release();
            }

            @Override
            public final List<HeartRate> call() {
                // Runs on each recomputation, opening a new cursor against the same bound query.
                Cursor query = HeartRateDao.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "max");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "min");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "veryLightZoneLimit");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lightZoneLimit");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "moderateZoneLimit");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hardZoneLimit");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "maximumZoneLimit");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningThreshold");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseThreshold");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseThreshold");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "fatBurningTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "aerobicExerciseTime");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extremeExerciseTime");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rest");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "msHRDetails");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
                    // Presized to the row count, so each recomputation builds a new list of that
                    // exact size.
                    ArrayList<HeartRate> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        HealthJsonConverter healthJsonConverter = HeartRateDao.this.__healthJsonConverter;
                        long j = query.getLong(columnIndexOrThrow);
                        Objects.requireNonNull(healthJsonConverter);
                        Date date3 = new Date(j);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        int i4 = query.getInt(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        int i6 = query.getInt(columnIndexOrThrow7);
                        int i7 = query.getInt(columnIndexOrThrow8);
                        int i8 = query.getInt(columnIndexOrThrow9);
                        int i9 = query.getInt(columnIndexOrThrow10);
                        int i10 = query.getInt(columnIndexOrThrow11);
                        int i11 = query.getInt(columnIndexOrThrow12);
                        int i12 = query.getInt(columnIndexOrThrow13);
                        int i13 = query.getInt(columnIndexOrThrow14);
                        int i14 = query.getInt(columnIndexOrThrow15);
                        int i15 = query.getInt(columnIndexOrThrow16);
                        TreeMap<Long, Integer> parseLongIntMap = HeartRateDao.this.__healthJsonConverter.parseLongIntMap(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                        TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory = HeartRateDao.this.__healthJsonConverter.parseMetricHistory(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow19) == 0) {
                            z = false;
                        }
                        arrayList.add(new HeartRate(date3, string, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, parseLongIntMap, parseMetricHistory, z));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed; the query stays bound for the next recomputation.
                    query.close();
                }
            }
        });
    }
}
