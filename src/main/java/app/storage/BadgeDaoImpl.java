/*
 * Maps Badge2 objects to and from rows of the Badges table, for suspending callers and for one
 * LiveData observer. Each read acquires a RoomSQLiteQuery, runs it with database.query and copies
 * every row, column by column, into a Badge2. listAllProfiles and getProfileById release their
 * query after one use, while observeAllProfiles keeps one query for as long as its callable lives.
 * Inserts go through the insert adapter built in the constructor, and deletes go through the
 * shared delete statement. Each write is handed to CoroutinesRoom.execute with its flag set to
 * true.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;


import api.request.Badge2;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

/**
 * Reads and writes the Badges table through the adapters made in the constructor. Every write runs
 * between database.beginTransaction() and database.endTransaction(), and database.setTransactionSuccessful() is reached only when the write did not
 * throw.
 */
public final class BadgeDaoImpl implements ProfileDao {
    /**
     * Shared DELETE-by-id statement; every acquire() in this class is matched by a release(stmt)
     * in finally, so later calls can reuse the same instance.
     */
    public final BadgeDeleteQuery deleteAdapter;
    /**
     * The database that every query, transaction and adapter here runs against; the anonymous
     * callables reach it through BadgeDaoImpl.this.
     */
    public final RoomDatabase database;
    /**
     * Binds all twelve Badge2 fields into an INSERT OR REPLACE; insertProfile uses it.
     */
    public final BadgeInsertAdapter insertionAdapter;
    public final BadgeUpdateAdapter updateAdapter;

    @Override
    public final Object listAllProfiles(Continuation<? super List<Badge2>> continuation) {
        // Acquired before the callable is scheduled and captured by it; it has zero bind
        // arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Badges", 0);
        CancellationSignal signal = new CancellationSignal();
        // The false flag runs the callable on Room's query dispatcher instead of the transaction
        // one; the list reaches the caller through the continuation.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<Badge2>>() {
            @Override
            public final List<Badge2> call() {
                Cursor cursor = BadgeDaoImpl.this.database.query(statement);
                try {
                    // Indexes are looked up by name once per query, so the physical column order
                    // does not matter, and a missing column throws before any row is read.
                    int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idxType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int idxOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int idxPoints = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    int idxTimes = CursorUtil.getColumnIndexOrThrow(cursor, "times");
                    int idxValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int idxDisplayValue = CursorUtil.getColumnIndexOrThrow(cursor, "displayValue");
                    int idxDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int idxAppreciation = CursorUtil.getColumnIndexOrThrow(cursor, "appreciation");
                    int idxAchievedTime = CursorUtil.getColumnIndexOrThrow(cursor, "achievedTime");
                    int idxShown = CursorUtil.getColumnIndexOrThrow(cursor, "shown");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    ArrayList<Badge2> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idxId);
                        // Text and boxed columns are tested with isNull first, so SQL NULL maps to
                        // a Java null; id, order, times and shown are read as plain ints with no
                        // such test.
                        String name = cursor.isNull(idxName) ? null : cursor.getString(idxName);
                        String type = cursor.isNull(idxType) ? null : cursor.getString(idxType);
                        int order = cursor.getInt(idxOrder);
                        // Boxing keeps a NULL points distinct from 0, unlike order and times.
                        Integer points = cursor.isNull(idxPoints) ? null : Integer.valueOf(cursor.getInt(idxPoints));
                        int times = cursor.getInt(idxTimes);
                        Long value = cursor.isNull(idxValue) ? null : Long.valueOf(cursor.getLong(idxValue));
                        String displayValue = cursor.isNull(idxDisplayValue) ? null : cursor.getString(idxDisplayValue);
                        String description = cursor.isNull(idxDescription) ? null : cursor.getString(idxDescription);
                        String appreciation = cursor.isNull(idxAppreciation) ? null : cursor.getString(idxAppreciation);
                        Long achievedTime = cursor.isNull(idxAchievedTime) ? null : Long.valueOf(cursor.getLong(idxAchievedTime));
                        // Any nonzero stored value counts as shown: 1 gives true, 0 gives false,
                        // and 2 would also give true.
                        boolean shown = cursor.getInt(idxShown) != 0;
                        // Arguments follow the same order as the twelve columns that
                        // BadgeInsertAdapter writes.
                        arrayList.add(new Badge2(id, name, type, order, points, times, value, displayValue, description, appreciation, achievedTime, shown));
                    }
                    return arrayList;
                } finally {
                    // In finally so the cursor is closed and statement.release() is called even when
                    // mapping a row throws. The cursor is closed first.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final LiveData<List<Badge2>> observeAllProfiles() {
        // Acquired once here and captured by the callable below, so every recomputation reuses
        // this same statement.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Badges", 0);
        // Listing the Badges table makes the invalidation tracker rerun the callable and post a
        // fresh list after each change to that table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Badges"}, new Callable<List<Badge2>>() {
            @Override
            public final List<Badge2> call() {
                Cursor cursor = BadgeDaoImpl.this.database.query(statement);
                try {
                    int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idxType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int idxOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int idxPoints = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    int idxTimes = CursorUtil.getColumnIndexOrThrow(cursor, "times");
                    int idxValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int idxDisplayValue = CursorUtil.getColumnIndexOrThrow(cursor, "displayValue");
                    int idxDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int idxAppreciation = CursorUtil.getColumnIndexOrThrow(cursor, "appreciation");
                    int idxAchievedTime = CursorUtil.getColumnIndexOrThrow(cursor, "achievedTime");
                    int idxShown = CursorUtil.getColumnIndexOrThrow(cursor, "shown");
                    // Same mapping as listAllProfiles and getProfileById; a change to the column
                    // set has to be made in all three read methods.
                    ArrayList<Badge2> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idxId);
                        String name = cursor.isNull(idxName) ? null : cursor.getString(idxName);
                        String type = cursor.isNull(idxType) ? null : cursor.getString(idxType);
                        int order = cursor.getInt(idxOrder);
                        Integer points = cursor.isNull(idxPoints) ? null : Integer.valueOf(cursor.getInt(idxPoints));
                        int times = cursor.getInt(idxTimes);
                        Long value = cursor.isNull(idxValue) ? null : Long.valueOf(cursor.getLong(idxValue));
                        String displayValue = cursor.isNull(idxDisplayValue) ? null : cursor.getString(idxDisplayValue);
                        String description = cursor.isNull(idxDescription) ? null : cursor.getString(idxDescription);
                        String appreciation = cursor.isNull(idxAppreciation) ? null : cursor.getString(idxAppreciation);
                        Long achievedTime = cursor.isNull(idxAchievedTime) ? null : Long.valueOf(cursor.getLong(idxAchievedTime));
                        boolean shown = cursor.getInt(idxShown) != 0;
                        arrayList.add(new Badge2(id, name, type, order, points, times, value, displayValue, description, appreciation, achievedTime, shown));
                    }
                    return arrayList;
                } finally {
                    // statement.release() is not called here because the same statement is reused on
                    // every call of this callable.
                    cursor.close();
                }
            }

            // The shared query is released once this callable is garbage-collected.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public final Object getProfileById(int id, Continuation<? super Badge2> continuation) {
        // One bind argument: the id placeholder, filled before the read is scheduled.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Badges WHERE id=?", 1);
        // The int id is widened to long for binding; bind indexes start at 1.
        statement.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Badge2>() {
            @Override
            public final Badge2 call() {
                Badge2 badge;
                Cursor cursor = BadgeDaoImpl.this.database.query(statement);
                try {
                    int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idxType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int idxOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int idxPoints = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    int idxTimes = CursorUtil.getColumnIndexOrThrow(cursor, "times");
                    int idxValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int idxDisplayValue = CursorUtil.getColumnIndexOrThrow(cursor, "displayValue");
                    int idxDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int idxAppreciation = CursorUtil.getColumnIndexOrThrow(cursor, "appreciation");
                    int idxAchievedTime = CursorUtil.getColumnIndexOrThrow(cursor, "achievedTime");
                    int idxShown = CursorUtil.getColumnIndexOrThrow(cursor, "shown");
                    // Only the first row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        int badgeId = cursor.getInt(idxId);
                        String name = cursor.isNull(idxName) ? null : cursor.getString(idxName);
                        String type = cursor.isNull(idxType) ? null : cursor.getString(idxType);
                        int order = cursor.getInt(idxOrder);
                        Integer points = cursor.isNull(idxPoints) ? null : Integer.valueOf(cursor.getInt(idxPoints));
                        int times = cursor.getInt(idxTimes);
                        Long value = cursor.isNull(idxValue) ? null : Long.valueOf(cursor.getLong(idxValue));
                        String displayValue = cursor.isNull(idxDisplayValue) ? null : cursor.getString(idxDisplayValue);
                        String description = cursor.isNull(idxDescription) ? null : cursor.getString(idxDescription);
                        String appreciation = cursor.isNull(idxAppreciation) ? null : cursor.getString(idxAppreciation);
                        Long achievedTime = cursor.isNull(idxAchievedTime) ? null : Long.valueOf(cursor.getLong(idxAchievedTime));
                        badge = new Badge2(badgeId, name, type, order, points, times, value, displayValue, description, appreciation, achievedTime, cursor.getInt(idxShown) != 0);
                    } else {
                        // When no row matches, the caller resumes with null.
                        badge = null;
                    }
                    return badge;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Every adapter is built on the same database, so its statements run inside the transactions
     * that the write methods open on it.
     */
    public BadgeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BadgeInsertAdapter(database);
        this.updateAdapter = new BadgeUpdateAdapter(database);
        this.deleteAdapter = new BadgeDeleteQuery(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insertProfile(Badge2 badge, Continuation<? super Unit> continuation) {
        // The true flag sends the callable to the database's transaction dispatcher; the
        // transaction itself is opened by the beginTransaction call inside.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                BadgeDaoImpl.this.database.beginTransaction();
                try {
                    // INSERT OR REPLACE: a row that clashes with an existing key is replaced
                    // rather than raising an error.
                    BadgeDaoImpl.this.insertionAdapter.insert(badge);
                    // Without this mark, endTransaction rolls the insert back.
                    BadgeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BadgeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteProfile(Badge2 badge, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // acquire() hands out the shared statement, which the finally block returns once
                // the transaction has ended.
                SupportSQLiteStatement stmt = BadgeDaoImpl.this.deleteAdapter.acquire();
                // Only badge.id reaches the query; the other fields of the badge play no part in
                // choosing the row to delete.
                stmt.bindLong(1, badge.id);
                BadgeDaoImpl.this.database.beginTransaction();
                try {
                    // The affected-row count is discarded, so deleting an id that has no row
                    // completes without error.
                    stmt.executeUpdateDelete();
                    BadgeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BadgeDaoImpl.this.database.endTransaction();
                    BadgeDaoImpl.this.deleteAdapter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteProfileById(int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is bound before the transaction starts. It is handed back to
                // deleteAdapter in finally, after database.endTransaction(), whether or not the delete threw.
                SupportSQLiteStatement stmt = BadgeDaoImpl.this.deleteAdapter.acquire();
                stmt.bindLong(1, id);
                BadgeDaoImpl.this.database.beginTransaction();
                try {
                    // As in deleteProfile, a missing id deletes nothing and returns normally.
                    stmt.executeUpdateDelete();
                    BadgeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BadgeDaoImpl.this.database.endTransaction();
                    BadgeDaoImpl.this.deleteAdapter.release(stmt);
                }
            }
        }, continuation);
    }
}
