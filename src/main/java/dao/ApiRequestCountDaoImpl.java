package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.request.Activity2;
import app.storage.ActivityDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What Room generates for ActivityDao over the ApiRequestCount table.
 */
public final class ApiRequestCountDaoImpl implements ActivityDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Activity2> __insertionAdapterOfActivity2;
    private final EntityDeletionOrUpdateAdapter<Activity2> __deletionAdapterOfActivity2;
    private final EntityDeletionOrUpdateAdapter<Activity2> __updateAdapterOfActivity2;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllActivities;

    public ApiRequestCountDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivity2 = new EntityInsertionAdapter<Activity2>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ApiRequestCount` (`url`,`count`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Activity2 entity) {
                statement.bindString(1, entity.url);
                statement.bindLong(2, entity.count);
            }
        };
        this.__deletionAdapterOfActivity2 = new EntityDeletionOrUpdateAdapter<Activity2>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `ApiRequestCount` WHERE `url` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Activity2 entity) {
                statement.bindString(1, entity.url);
            }
        };
        this.__updateAdapterOfActivity2 = new EntityDeletionOrUpdateAdapter<Activity2>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `ApiRequestCount` SET `url` = ?,`count` = ? WHERE `url` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Activity2 entity) {
                statement.bindString(1, entity.url);
                statement.bindLong(2, entity.count);
                statement.bindString(3, entity.url);
            }
        };
        this.__preparedStmtOfDeleteAllActivities = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM ApiRequestCount";
            }
        };
    }

    @Override
    public Object insertActivity(final Activity2 activity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfActivity2.insert(activity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteActivity(final Activity2 activity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfActivity2.handle(activity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateActivity(final Activity2 activity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfActivity2.handle(activity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllActivities(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActivities.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllActivities.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object listAllActivities(final Continuation<? super List<Activity2>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApiRequestCount", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Activity2>>() {
            @Override
            @NonNull
            public List<Activity2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final List<Activity2> _result = new ArrayList<Activity2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new Activity2(_cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfCount)));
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
    public Object getActivityByName(final String name, final Continuation<? super Activity2> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApiRequestCount WHERE url = ?", 1);
        _statement.bindString(1, name);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Activity2>() {
            @Override
            public Activity2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    if (_cursor.moveToFirst()) {
                        return new Activity2(_cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfCount));
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
