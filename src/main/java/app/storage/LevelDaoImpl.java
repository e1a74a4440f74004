/*
 * Room data access for Levels rows: a live list that refreshes itself, one-shot reads of all rows
 * or of one row by id, an insert-or-replace and an update by id. The one-shot methods pass a
 * Callable to CoroutinesRoom.execute, which runs it away from the caller and resumes the
 * continuation with the mapped rows. Each write also wraps its adapter call in an explicit
 * transaction, so a failure is rolled back. All three reads map columns to Levels in the same way,
 * keeping name nullable and decoding shown from an integer.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import api.request.Levels;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

public final class LevelDaoImpl implements LevelDao {
    public final RoomDatabase database;
    public final LevelInsertionAdapter insertionAdapter;
    public final LevelUpdateAdapter updateAdapter;

    public LevelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LevelInsertionAdapter(database);
        this.updateAdapter = new LevelUpdateAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public final LiveData<List<Levels>> observeAll() {
        // Unlike the one-shot reads, this query is acquired once and reused on every refresh, so
        // call does not release it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Levels", 0);

        // While the LiveData is observed, the tracker runs call again each time the Levels table
        // is reported as changed and posts a fresh list.
        return database.getInvalidationTracker().createLiveData(new String[]{"Levels"}, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int minIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min");
                    int maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max");
                    int shownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shown");

                    // Sized to the row count so the list does not grow while it fills; an empty
                    // table yields an empty list, not null.
                    ArrayList<Levels> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // Name is the only column read as nullable; for SQL NULL, getString is
                        // skipped and the object keeps a null name.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int min = cursor.getInt(minIndex);
                        int max = cursor.getInt(maxIndex);
                        // Any nonzero stored value counts as shown, so 1 and 2 both give true and
                        // 0 gives false.
                        boolean shown = cursor.getInt(shownIndex) != 0;

                        Levels level = new Levels(id, name, min, max, shown);
                        result.add(level);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here, because the query must stay usable for later
                    // refreshes.
                    cursor.close();
                }
            }

            // The query is released only when this callable is collected
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public final Object getById(int id, Continuation<? super Levels> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Levels WHERE id=?", 1);
        query.bindLong(1, id);
        // Cancelling the calling coroutine signals this so the running query can stop.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int minIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min");
                    int maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max");
                    int shownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shown");

                    Levels result = null;
                    // At most one row is mapped; when no row has the id, the result is null.
                    if (cursor.moveToFirst()) {
                        int levelId = cursor.getInt(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int min = cursor.getInt(minIndex);
                        int max = cursor.getInt(maxIndex);
                        boolean shown = cursor.getInt(shownIndex) != 0;
                        result = new Levels(levelId, name, min, max, shown);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Released after this single use, unlike the query that observeAll keeps.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<Levels>> continuation) {
        // Same mapping as observeAll, but done as a single read, with the query pooled for this
        // call and given back in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Levels", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int minIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min");
                    int maxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max");
                    int shownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shown");

                    ArrayList<Levels> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int min = cursor.getInt(minIndex);
                        int max = cursor.getInt(maxIndex);
                        boolean shown = cursor.getInt(shownIndex) != 0;
                        result.add(new Levels(id, name, min, max, shown));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(Levels levels, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(levels);
                    // Marked successful only after the insert returns, so an exception leaves
                    // endTransaction to roll the insert back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(Levels levels, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    // A Levels whose id matches no row changes nothing, since the affected-row
                    // count from handle is ignored.
                    updateAdapter.handle(levels);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
