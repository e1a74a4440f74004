/*
 * Stores and reads ApiRequestCount rows through Room. Each write method wraps its statement in a
 * database transaction inside a suspending CoroutinesRoom.execute call. Each read builds a one-use
 * query, walks the cursor and maps its rows to ApiRequestCount objects. The constructor builds
 * reusable statements once, and the writes bind them from the entity. Rows are matched only by
 * url, so an entity's count never decides which row is touched.
 */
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

import api.request.ApiRequestCount;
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
    /**
     * The database that every statement and transaction here runs against; the adapters below
     * compile their SQL on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ApiRequestCount> __insertionAdapterOfApiRequestCount;
    private final EntityDeletionOrUpdateAdapter<ApiRequestCount> __deletionAdapterOfApiRequestCount;
    private final EntityDeletionOrUpdateAdapter<ApiRequestCount> __updateAdapterOfApiRequestCount;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllActivities;

    public ApiRequestCountDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means that a row clashing with an existing one on a unique constraint
        // replaces that row instead of failing the insert.
        this.__insertionAdapterOfApiRequestCount = new EntityInsertionAdapter<ApiRequestCount>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ApiRequestCount` (`url`,`count`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ApiRequestCount entity) {
                // Bind indexes are 1-based and follow the column list: 1 is url, 2 is count.
                statement.bindString(1, entity.url);
                statement.bindLong(2, entity.count);
            }
        };
        // Only url is bound, so the entity's count plays no part in choosing the row, and deleting
        // a url that is not stored removes nothing.
        this.__deletionAdapterOfApiRequestCount = new EntityDeletionOrUpdateAdapter<ApiRequestCount>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `ApiRequestCount` WHERE `url` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ApiRequestCount entity) {
                statement.bindString(1, entity.url);
            }
        };
        // OR ABORT fails the statement on a constraint clash. The url is bound both as the new
        // value (1) and as the match (3), so an update changes count but never moves a row to
        // another url, and an unknown url updates nothing.
        this.__updateAdapterOfApiRequestCount = new EntityDeletionOrUpdateAdapter<ApiRequestCount>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `ApiRequestCount` SET `url` = ?,`count` = ? WHERE `url` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ApiRequestCount entity) {
                statement.bindString(1, entity.url);
                statement.bindLong(2, entity.count);
                statement.bindString(3, entity.url);
            }
        };
        // Shared by deleteAllActivities; acquire and release around each use let its compiled
        // statement be reused across calls.
        this.__preparedStmtOfDeleteAllActivities = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM ApiRequestCount";
            }
        };
    }

    /**
     * Suspends until the row is written; the true flag tells Room the callable runs in a
     * transaction.
     */
    @Override
    public Object insertActivity(final ApiRequestCount activity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // setTransactionSuccessful must come before endTransaction for the insert to
                // commit; if the insert throws, the finally ends the transaction without it and
                // the write is rolled back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfApiRequestCount.insert(activity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteActivity(final ApiRequestCount activity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds url from the entity and runs the DELETE inside the same begin,
                    // mark-successful, end pattern as the insert.
                    __deletionAdapterOfApiRequestCount.handle(activity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateActivity(final ApiRequestCount activity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The UPDATE runs under the same commit-or-roll-back pattern, so a failed
                    // update leaves the stored row as it was.
                    __updateAdapterOfApiRequestCount.handle(activity);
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
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back for reuse even when the delete or the commit throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActivities.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The unfiltered DELETE empties the table; on an already empty table it
                        // succeeds and removes nothing.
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

    /**
     * Reads pass false for the transaction flag plus a cancellation signal, so cancelling the
     * calling coroutine can abort the running query.
     */
    @Override
    public Object listAllActivities(final Continuation<? super List<ApiRequestCount>> $completion) {
        // Taken from Room's query pool with zero bind arguments; the callable's finally releases
        // it, so it serves exactly this one call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApiRequestCount", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ApiRequestCount>>() {
            @Override
            @NonNull
            public List<ApiRequestCount> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow fails when the result lacks url or count rather than
                    // reading a wrong column.
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    // The list is sized to the cursor's row count; an empty table yields an empty
                    // list, never null.
                    final List<ApiRequestCount> _result = new ArrayList<ApiRequestCount>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new ApiRequestCount(_cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfCount)));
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
     * Returns the row whose url equals name, or null when no row matches.
     */
    @Override
    public Object getActivityByName(final String name, final Continuation<? super ApiRequestCount> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApiRequestCount WHERE url = ?", 1);
        // name fills the single placeholder of the WHERE clause at index 1.
        _statement.bindString(1, name);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ApiRequestCount>() {
            @Override
            public ApiRequestCount call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    // Only the first row is mapped. When no row matched, moveToFirst is false and
                    // the method returns null, which is why this callable, unlike the list's, is
                    // not marked NonNull.
                    if (_cursor.moveToFirst()) {
                        return new ApiRequestCount(_cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfCount));
                    }
                    return null;
                } finally {
                    // The cursor is closed and the statement released whether the mapping succeeds
                    // or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
