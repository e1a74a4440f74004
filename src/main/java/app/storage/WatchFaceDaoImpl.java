/*
 * Stores and reads WatchFace rows through Room. insert writes one entity through
 * WatchFaceInsertionAdapter, deleteAll empties the table through the shared
 * WatchFaceDeleteStatement, and getAll reads every row back as a WatchFaceEntity. Both writes pass
 * inTransaction true to CoroutinesRoom.execute and also wrap their statement in an explicit
 * transaction. The read uses a pooled RoomSQLiteQuery that is released after its one run.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;


import api.request.WatchFaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

public final class WatchFaceDaoImpl implements WatchFaceDao {
    public final RoomDatabase database;
    /**
     * Runs INSERT OR REPLACE, so an entity that conflicts with an existing row overwrites it.
     */
    public final WatchFaceInsertionAdapter insertionAdapter;
    /**
     * Compiled once and shared; deleteAll acquires it and releases it around each use.
     */
    public final WatchFaceDeleteStatement deleteStatement;

    public WatchFaceDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new WatchFaceInsertionAdapter(__db);
        new AtomicBoolean(false);
        this.deleteStatement = new WatchFaceDeleteStatement(__db);
    }

    @Override // app.storage.WatchFaceDao
    public Object insert(final WatchFaceEntity watchFace, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                WatchFaceDaoImpl.this.database.beginTransaction();
                try {
                    // If insert throws, setTransactionSuccessful is skipped and endTransaction in
                    // finally rolls the write back.
                    WatchFaceDaoImpl.this.insertionAdapter.insert(watchFace);
                    WatchFaceDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WatchFaceDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.storage.WatchFaceDao
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Acquired before the transaction opens, so both exit paths below have a statement
                // to release.
                SupportSQLiteStatement statement = WatchFaceDaoImpl.this.deleteStatement.acquire();
                WatchFaceDaoImpl.this.database.beginTransaction();
                try {
                    // The affected-row count returned here is discarded.
                    statement.executeUpdateDelete();
                    WatchFaceDaoImpl.this.database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    // On the success path the transaction ends first and the statement is returned
                    // second, the same order as in the catch block.
                    WatchFaceDaoImpl.this.database.endTransaction();
                    WatchFaceDaoImpl.this.deleteStatement.release(statement);
                    return unit;
                } catch (Throwable th) {
                    WatchFaceDaoImpl.this.database.endTransaction();
                    WatchFaceDaoImpl.this.deleteStatement.release(statement);
                    throw th;
                }
            }
        }, $completion);
    }

    @Override // app.storage.WatchFaceDao
    public Object getAll(Continuation<? super List<WatchFaceEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WatchFace", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<WatchFaceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<WatchFaceEntity> call() {
                Cursor _cursor = WatchFaceDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLastAccessedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessedTime");
                    List<WatchFaceEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL id becomes a null String; lastAccessedTime is read as a plain
                        // long.
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        long _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                        _result.add(new WatchFaceEntity(_tmpId, _tmpLastAccessedTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor closes, since this query belongs to this single
                    // call.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
