/*
 * Room data access for AppNotification rows keyed by packageIDAndTitleHashCode: a lookup by key,
 * an insert-or-replace, an update by key and a purge by send time. Each method wraps its work in a
 * Callable and passes it to CoroutinesRoom.execute, which runs it away from the caller and resumes
 * the given continuation with the result. The write methods pass true to mark the work as a write,
 * and each one also opens its own transaction, so a thrown exception ends that transaction without
 * committing it. The three statement helpers are built once per DAO and reused by every call.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import api.request.AppNotification;
import app.health.json.HealthJsonConverter;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

public final class AppNotificationDaoImpl implements AppNotificationDao {
    public final RoomDatabase database;
    public final AppNotificationInsertionAdapter insertionAdapter;
    public final AppNotificationUpdateAdapter updateAdapter;
    public final AppNotificationDeleteQuery deleteQuery;
    /**
     * Turns the Date given to deleteOlderThan into the epoch-millisecond value that is compared
     * against lastSentTime.
     */
    public final HealthJsonConverter timestampConverter;

    public AppNotificationDaoImpl(RoomDatabase database) {
        this.timestampConverter = new HealthJsonConverter();
        this.database = database;
        this.insertionAdapter = new AppNotificationInsertionAdapter(database);
        this.updateAdapter = new AppNotificationUpdateAdapter(database);
        this.deleteQuery = new AppNotificationDeleteQuery(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object getByKey(int key, Continuation<? super AppNotification> continuation) {
        // Pooled query with one argument slot; it must be given back after use, which the finally
        // block does even if reading throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AppNotification WHERE packageIDAndTitleHashCode=?", 1);
        query.bindLong(1, key);
        // Lets cancellation of the calling coroutine stop the running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageIDAndTitleHashCode");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageHashCode");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSentTime");

                    AppNotification result = null;
                    // Only the first matching row is read; with no match the result stays null, so
                    // a key with no stored row resumes the continuation with null.
                    if (cursor.moveToFirst()) {
                        // Both hash codes are stored as integer columns and are read back as int
                        // without conversion.
                        int packageId = cursor.getInt(idIndex);
                        int messageHash = cursor.getInt(messageIndex);
                        long lastSent = cursor.getLong(timeIndex);
                        result = new AppNotification(packageId, messageHash, lastSent);
                    }
                    return result;
                } finally {
                    // The cursor is closed before the query is released, and both happen even when
                    // a column lookup above throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(AppNotification notification, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(notification);
                    // Reached only after the insert returns, so a failed insert is not marked
                    // successful and endTransaction rolls it back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(AppNotification notification, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                database.beginTransaction();
                try {
                    // Updates the row whose key equals the notification's key; if no row matches,
                    // nothing changes and no error is raised, because the affected-row count is
                    // discarded.
                    updateAdapter.handle(notification);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOlderThan(Date date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                // The shared statement is acquired and bound before the transaction opens, and it
                // is given back in finally after the transaction ends so the next caller can reuse
                // it.
                SupportSQLiteStatement stmt = deleteQuery.acquire();
                // Only strictly older rows go: with the date at 1000 ms, a row sent at 999 is
                // deleted and a row sent at 1000 is kept.
                stmt.bindLong(1, timestampConverter.toEpochMillis(date));
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteQuery.release(stmt);
                }
            }
        }, continuation);
    }
}
