/*
 * Stores Banner rows, each an id, an updatedAt time and a failedToShowCount, and reads back either
 * one banner by id or the newest banner still under five failed shows. updatedAt is written as the
 * long that converter.toEpochMillis returns, and it is read back by wrapping the stored long in a
 * Date. Writes run through CoroutinesRoom.execute inside an explicit transaction. They use an
 * insert adapter and an update adapter built in the constructor, plus a shared delete statement.
 * getBanner alone runs on the calling thread.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.health.json.HealthJsonConverter;


import api.request.Banner;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class BannerDaoImpl implements BannerDao {
    /**
     * Both write adapters use it to turn updatedAt into the long that is stored.
     */
    public final HealthJsonConverter converter = new HealthJsonConverter();
    public final RoomDatabase database;
    /**
     * Shared DELETE-by-id statement; deleteBanner acquires it and releases it around each delete.
     */
    public final BannerDeleteQuery deleteQuery;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public BannerDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapters capture BannerDaoImpl.this so their bind methods can reach
        // converter.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Banner` (`id`,`updatedAt`,`failedToShowCount`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                Banner banner = (Banner) obj;
                String str = banner.id;
                // A null id binds SQL NULL rather than a string.
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                // updatedAt is written as the converted long; reads turn it back with new
                // Date(long), which treats it as milliseconds since the epoch.
                stmt.bindLong(2, BannerDaoImpl.this.converter.toEpochMillis(banner.updatedAt));
                stmt.bindLong(3, banner.failedToShowCount);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "UPDATE OR ABORT `Banner` SET `id` = ?,`updatedAt` = ?,`failedToShowCount` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                Banner banner = (Banner) obj;
                String str = banner.id;
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                stmt.bindLong(2, BannerDaoImpl.this.converter.toEpochMillis(banner.updatedAt));
                stmt.bindLong(3, banner.failedToShowCount);
                // The id is bound a second time, at index 4, for the WHERE clause, so the row
                // matched is the one with the banner's own id.
                String str2 = banner.id;
                if (str2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, str2);
                }
            }
        };
        this.deleteQuery = new BannerDeleteQuery(database);
        new AtomicBoolean(false);
    }

    @Override // app.storage.BannerDao
    public final Banner getBanner() {
        // Skips banners whose failedToShowCount is 5 or more and picks the latest updatedAt. For
        // example, A with count 5 updated later and B with count 2 updated earlier gives B, since
        // 5 is not below 5.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Banner WHERE failedToShowCount < 5 ORDER BY updatedAt DESC LIMIT 1", 0);
        // Room's check that this blocking read is not made from a coroutine context belonging to a
        // suspending transaction; it throws if it is.
        this.database.assertNotSuspendingTransaction();
        Banner result = null;
        Cursor query = this.database.query(acquire);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int failedToShowCountIndex = CursorUtil.getColumnIndexOrThrow(query, "failedToShowCount");
            // With no qualifying row, result stays null and null is returned.
            if (query.moveToFirst()) {
                String id = !query.isNull(idIndex) ? query.getString(idIndex) : null;
                long updatedAtValue = query.getLong(updatedAtIndex);
                Objects.requireNonNull(this.converter);
                result = new Banner(id, new Date(updatedAtValue), query.getInt(failedToShowCountIndex));
            }
            return result;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.storage.BannerDao
    public final Object getBannerById(String bannerId, Continuation<? super Banner> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Banner WHERE id=?", 1);
        // A null id binds NULL, and since id = NULL is never true in SQL, such a call finds no row
        // and resumes with null.
        if (bannerId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bannerId);
        }
        // The false flag runs the lookup on the query dispatcher, outside any transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Banner>() {
            @Override // java.util.concurrent.Callable
            public final Banner call() {
                Banner banner;
                Cursor cursor = BannerDaoImpl.this.database.query(statement);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int failedToShowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "failedToShowCount");
                    // Only the first matching row is read; with none, banner stays null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        long updatedAtValue = cursor.getLong(updatedAtIndex);
                        Objects.requireNonNull(BannerDaoImpl.this.converter);
                        banner = new Banner(id, new Date(updatedAtValue), cursor.getInt(failedToShowCountIndex));
                    } else {
                        banner = null;
                    }
                    return banner;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // app.storage.BannerDao
    public final Object insertBanner(final Banner banner, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                BannerDaoImpl.this.database.beginTransaction();
                try {
                    // INSERT OR REPLACE: a banner whose key clashes with an existing row replaces
                    // that row instead of failing.
                    BannerDaoImpl.this.insertionAdapter.insert(banner);
                    BannerDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.storage.BannerDao
    public final Object updateBanner(final Banner banner, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                BannerDaoImpl.this.database.beginTransaction();
                try {
                    // handle runs the UPDATE matched on id; a banner whose id has no row changes
                    // nothing and does not throw.
                    BannerDaoImpl.this.updateAdapter.handle(banner);
                    // Skipped if handle throws, for example on an OR ABORT constraint failure, so
                    // endTransaction then rolls the update back.
                    BannerDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.storage.BannerDao
    public final Object deleteBanner(final String bannerId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                // The statement is bound before the transaction. It is handed back to deleteQuery
                // in finally, after database.endTransaction(), even if the delete throws.
                SupportSQLiteStatement acquire = BannerDaoImpl.this.deleteQuery.acquire();
                String id = bannerId;
                // Same NULL rule as getBannerById: a null id matches no row, so nothing is
                // deleted.
                if (id == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, id);
                }
                BannerDaoImpl.this.database.beginTransaction();
                try {
                    // The deleted-row count is dropped, so a missing id completes normally.
                    acquire.executeUpdateDelete();
                    BannerDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.database.endTransaction();
                    BannerDaoImpl.this.deleteQuery.release(acquire);
                }
            }
        }, continuation);
    }
}
