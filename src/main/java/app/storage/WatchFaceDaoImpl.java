package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import ja.CoroutinesRoom;

import api.request.WatchFaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import s2.RoomDatabase;
import s2.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import w2.SupportSQLiteStatement;

/**
 * Room-backed WatchFaceDao. One insertion adapter and one shared delete statement serve every
 * call.
 */
public final class WatchFaceDaoImpl implements WatchFaceDao {
    public final RoomDatabase database;
    public final WatchFaceInsertionAdapter insertionAdapter;
    public final WatchFaceDeleteStatement deleteStatement;

    public WatchFaceDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new WatchFaceInsertionAdapter(__db);
        new AtomicBoolean(false);
        this.deleteStatement = new WatchFaceDeleteStatement(__db);
    }

    /**
     * p() runs only after h() returns. l() runs in finally either way.
     */
    @Override // app.storage.WatchFaceDao
    public Object insert(final WatchFaceEntity watchFace, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                WatchFaceDaoImpl.this.database.c();
                try {
                    WatchFaceDaoImpl.this.insertionAdapter.h(watchFace);
                    WatchFaceDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    WatchFaceDaoImpl.this.database.l();
                }
            }
        }, $completion);
    }

    @Override // app.storage.WatchFaceDao
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The statement is taken from deleteStatement and must be handed back through d()
                // on every path.
                SupportSQLiteStatement statement = WatchFaceDaoImpl.this.deleteStatement.a();
                WatchFaceDaoImpl.this.database.c();
                try {
                    statement.C();
                    WatchFaceDaoImpl.this.database.p();
                    Unit unit = Unit.INSTANCE;
                    WatchFaceDaoImpl.this.database.l();
                    WatchFaceDaoImpl.this.deleteStatement.d(statement);
                    return unit;
                } catch (Throwable th) {
                    WatchFaceDaoImpl.this.database.l();
                    WatchFaceDaoImpl.this.deleteStatement.d(statement);
                    throw th;
                }
            }
        }, $completion);
    }

    /**
     * Returns every stored watch face. A NULL id reads as null, and lastAccessedTime is read as a
     * long.
     */
    @Override // app.storage.WatchFaceDao
    public Object getAll(Continuation<? super List<WatchFaceEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.c("SELECT * FROM WatchFace", 0);
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new Callable<List<WatchFaceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<WatchFaceEntity> call() {
                Cursor _cursor = WatchFaceDaoImpl.this.database.o(_statement);
                try {
                    int _cursorIndexOfId = u2.CursorUtil.a(_cursor, "id");
                    int _cursorIndexOfLastAccessedTime = u2.CursorUtil.a(_cursor, "lastAccessedTime");
                    List<WatchFaceEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        long _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                        _result.add(new WatchFaceEntity(_tmpId, _tmpLastAccessedTime));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and n() called in finally, so both happen even when
                    // reading a row throws.
                    _cursor.close();
                    _statement.n();
                }
            }
        }, $completion);
    }
}
