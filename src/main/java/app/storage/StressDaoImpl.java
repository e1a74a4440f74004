/*
 * Reads and writes rows of the Stress table through Room, turning the date, product, details and
 * uploaded columns into a Stress value and back. One-shot reads and counts run as suspending calls
 * through CoroutinesRoom.execute, and each acquires its own query and releases it once the cursor
 * is closed. Writes go through two adapters built in the constructor and run inside a transaction.
 * observeLatest wraps createLatestFlow, whose query stays bound for the life of the flow and
 * reruns whenever Stress changes. Dates are stored as epoch milliseconds, and details as a string
 * made by the shared converter.
 */
package app.storage;

import kotlinx.coroutines.flow.FlowKt;
import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.jvm.internal.Intrinsics;
import api.request.Stress;
import app.health.json.HealthJsonConverter;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class StressDaoImpl implements StressDao {
    /**
     * Shared by every query and adapter here: turns Dates into epoch milliseconds for binding, and
     * turns the details map into a string and back.
     */
    public final HealthJsonConverter converter = new HealthJsonConverter();
    public final RoomDatabase database;
    /**
     * Uses INSERT OR REPLACE, so a row that clashes with an existing one on a unique or primary
     * key replaces it instead of failing.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Updates one row matched on its date and product, using six bound parameters set up in the
     * constructor.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    @Override
    public Object getAll(Continuation<? super List<Stress>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Stress", 0);
        return CoroutinesRoom.execute(
                this.database, false,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    public final Object call() {
                        Date date;
                        StressDaoImpl stressDaoImpl = StressDaoImpl.this;
                        Cursor cursor = stressDaoImpl.database.query(query);
                        try {
                            // Columns are found by name, so a result missing any of these four
                            // columns throws here instead of reading a wrong index.
                            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                            int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                            int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                            // Sized to the row count, so an empty table yields an empty list,
                            // never null.
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long time = cursor.getLong(dateIndex);
                                // Only checks that the converter exists; the epoch milliseconds
                                // become a Date directly on the next line.
                                Objects.requireNonNull(stressDaoImpl.converter);
                                date = new Date(time);
                                String product = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                                TreeMap<Long, Integer> details = stressDaoImpl.converter.parseLongIntMap(cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex));
                                // Any nonzero uploaded value reads as true.
                                arrayList.add(new Stress(date, product, details, cursor.getInt(uploadedIndex) != 0));
                            }
                            return arrayList;
                        } finally {
                            // The query is released after this single run, so every call acquires
                            // a fresh one.
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object countBetween(Date fromDate, Date toDate, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(date) FROM Stress WHERE date BETWEEN ? AND ?", 2);
        // Index 1 is filled through SingleDateBinder from fromDate; index 2 is bound below
        // straight from toDate's milliseconds.
        SingleDateBinder.bindTimestamp(this.converter, fromDate, query, 1);
        Objects.requireNonNull(this.converter);
        query.bindLong(2, toDate.getTime());
        return CoroutinesRoom.execute(
                this.database, false,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    public final Object call() {
                        Object count;
                        StressDaoImpl stressDaoImpl = StressDaoImpl.this;
                        Cursor cursor = stressDaoImpl.database.query(query);
                        try {
                            // COUNT yields one row even for an empty range, so 0 comes back then;
                            // null is returned only if no row or a null value is read.
                            if (cursor.moveToFirst()) {
                                if (!cursor.isNull(0)) {
                                    count = Integer.valueOf(cursor.getInt(0));
                                    return count;
                                }
                            }
                            count = null;
                            return count;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object getUnuploadedByProduct(String product, Continuation<? super List<Stress>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Stress WHERE uploaded = 0 AND product= ?", 1);
        // A null product binds SQL NULL, and product = NULL matches no row, so the result is then
        // an empty list.
        if (product == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, product);
        }
        return CoroutinesRoom.execute(
                this.database, false,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    public final Object call() {
                        Date date;
                        StressDaoImpl stressDaoImpl = StressDaoImpl.this;
                        Cursor cursor = stressDaoImpl.database.query(query);
                        try {
                            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                            int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                            int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long time = cursor.getLong(dateIndex);
                                Objects.requireNonNull(stressDaoImpl.converter);
                                date = new Date(time);
                                String rowProduct = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                                TreeMap<Long, Integer> details = stressDaoImpl.converter.parseLongIntMap(cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex));
                                // The WHERE clause keeps only rows with uploaded = 0, so every
                                // Stress built here carries false.
                                arrayList.add(new Stress(date, rowProduct, details, cursor.getInt(uploadedIndex) != 0));
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object getDatesBetween(Date fromDate, Date toDate, Continuation<? super List<? extends Date>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT date FROM Stress WHERE date BETWEEN ? AND ?", 2);
        // Index 1 is bound through DateRangeBinder from fromDate; toDate is null-checked and then
        // bound directly at index 2, so a null toDate throws before any query runs.
        DateRangeBinder.bindTimestampRange(this.converter, fromDate, "value", query, 1);
        Objects.requireNonNull(this.converter);
        Intrinsics.checkNotNullParameter(toDate, "value");
        query.bindLong(2, toDate.getTime());
        return CoroutinesRoom.execute(
                this.database, false,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    public final Object call() {
                        StressDaoImpl stressDaoImpl = StressDaoImpl.this;
                        Cursor cursor = stressDaoImpl.database.query(query);
                        try {
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Only the date column is selected, so it is read at index 0.
                                long time = cursor.getLong(0);
                                Objects.requireNonNull(stressDaoImpl.converter);
                                arrayList.add(new Date(time));
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object getUnuploaded(Continuation<? super List<Stress>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Stress WHERE uploaded = 0", 0);
        return CoroutinesRoom.execute(
                this.database, false,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    public final Object call() {
                        Date date;
                        StressDaoImpl stressDaoImpl = StressDaoImpl.this;
                        Cursor cursor = stressDaoImpl.database.query(query);
                        try {
                            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                            int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                            int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long time = cursor.getLong(dateIndex);
                                Objects.requireNonNull(stressDaoImpl.converter);
                                date = new Date(time);
                                String product = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                                TreeMap<Long, Integer> details = stressDaoImpl.converter.parseLongIntMap(cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex));
                                arrayList.add(new Stress(date, product, details, cursor.getInt(uploadedIndex) != 0));
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    public StressDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds in the order of the column list in createQuery: date millis, product or NULL,
        // serialized details, then uploaded as 1 or 0.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Stress value = (Stress) entity;
                statement.bindLong(1, StressDaoImpl.this.converter.toEpochMillis(value.date));
                String product = value.product;
                if (product == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, product);
                }
                statement.bindString(3, StressDaoImpl.this.converter.serializeLongIntMap(value.details));
                statement.bindLong(4, value.uploaded ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Stress` (`date`,`product`,`details`,`uploaded`) VALUES (?,?,?,?)";
            }
        };
        // Parameters 1 to 4 feed the SET list and 5 to 6 the WHERE clause. Both sets come from the
        // same Stress, so the row is found by its current date and product, and those two columns
        // keep their values.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Stress value = (Stress) entity;
                statement.bindLong(1, StressDaoImpl.this.converter.toEpochMillis(value.date));
                String product = value.product;
                if (product == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, product);
                }
                statement.bindString(3, StressDaoImpl.this.converter.serializeLongIntMap(value.details));
                statement.bindLong(4, value.uploaded ? 1L : 0L);
                statement.bindLong(5, StressDaoImpl.this.converter.toEpochMillis(value.date));
                String keyProduct = value.product;
                // With a null product, the WHERE test product = NULL is never true, so the update
                // touches no row.
                if (keyProduct == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, keyProduct);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Stress` SET `date` = ?,`product` = ?,`details` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Flow<Stress> observeLatest(String product) {
        Intrinsics.checkNotNullParameter(product, "product");
        return FlowKt.distinctUntilChanged(createLatestFlow(product));
    }

    @Override
    public Object update(final Stress stress, Continuation<? super Unit> continuation) {
        // Runs as a write inside a transaction; if the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                StressDaoImpl.this.database.beginTransaction();
                try {
                    // The changed-row count that handle returns is dropped, so updating a row that
                    // does not exist passes without error.
                    StressDaoImpl.this.updateAdapter.handle(stress);
                    StressDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StressDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Stress stress, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                StressDaoImpl.this.database.beginTransaction();
                try {
                    StressDaoImpl.this.insertAdapter.insert(stress);
                    StressDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StressDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Builds a flow that reruns the newest-row query for the product whenever Room reports a
     * change to Stress, and emits null while no row matches.
     */
    public final Flow<Stress> createLatestFlow(String product) {
        // ORDER BY date DESC LIMIT 1 picks the row with the greatest date, so the single row read
        // below is the latest one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Stress WHERE product = ? ORDER BY date DESC LIMIT 1", 1);
        // As in getUnuploadedByProduct, a null product binds NULL and matches nothing;
        // observeLatest rejects null before reaching here.
        if (product == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, product);
        }
        // false marks a plain read, and the table array tells Room which table's changes should
        // trigger a rerun.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Stress"}, new Callable<Stress>() {
            @Override
            public Stress call() {
                Date date;
                StressDaoImpl stressDaoImpl = StressDaoImpl.this;
                Cursor cursor = stressDaoImpl.database.query(query);
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                    int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                    // Both start as null: with no matching row the callable returns null, and with
                    // a null details column the parser receives null.
                    Stress stress = null;
                    String details = null;
                    if (cursor.moveToFirst()) {
                        long time = cursor.getLong(dateIndex);
                        Objects.requireNonNull(stressDaoImpl.converter);
                        date = new Date(time);
                        String rowProduct = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                        if (!cursor.isNull(detailsIndex)) {
                            details = cursor.getString(detailsIndex);
                        }
                        stress = new Stress(date, rowProduct, stressDaoImpl.converter.parseLongIntMap(details), cursor.getInt(uploadedIndex) != 0);
                    }
                    return stress;
                } finally {
                    // Only the cursor is closed here, because the query has to stay bound for
                    // later emissions.
                    cursor.close();
                }
            }

            // The query is reused for every emission and only released when the callable is collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
