/*
 * Writes MusicAnalytics records to the MusicAnalytics table, one per call, turning each record's
 * start time into a long through converter. insertMusicAnalytics hands a callable to
 * CoroutinesRoom.execute, and the callable calls the adapter built in the constructor. The adapter
 * compiles an INSERT OR REPLACE and binds the four fields in column order.
 */
package app.storage;

import app.health.json.HealthJsonConverter;


import api.request.MusicAnalytics;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

public final class MusicAnalyticsDaoImpl implements MusicAnalyticsDao {
    /**
     * The adapter's bind reads it on every insert; it is set by the field initializer, which runs
     * before the constructor body creates the adapter.
     */
    public final HealthJsonConverter converter = new HealthJsonConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public MusicAnalyticsDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                MusicAnalytics musicAnalytics = (MusicAnalytics) obj;
                // Index 1 is start as the converted long, then musicId (NULL when absent),
                // openingProgress and closingProgress, matching the column list in createQuery.
                stmt.bindLong(1, MusicAnalyticsDaoImpl.this.converter.toEpochMillis(musicAnalytics.start));
                String str = musicAnalytics.musicId;
                if (str == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str);
                }
                stmt.bindLong(3, musicAnalytics.openingProgress);
                stmt.bindLong(4, musicAnalytics.closingProgress);
            }

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MusicAnalytics` (`start`,`musicId`,`openingProgress`,`closingProgress`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override // app.storage.MusicAnalyticsDao
    public final Object insertMusicAnalytics(final MusicAnalytics musicAnalytics, Continuation<? super Unit> continuation) {
        // The true flag sends the callable to the database's transaction dispatcher; the
        // transaction itself is opened by the beginTransaction call inside.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                // The insert runs between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() is skipped
                // if the insert throws.
                MusicAnalyticsDaoImpl.this.database.beginTransaction();
                try {
                    // A record that clashes with an existing key replaces that row instead of
                    // failing.
                    MusicAnalyticsDaoImpl.this.insertionAdapter.insert(musicAnalytics);
                    MusicAnalyticsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MusicAnalyticsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
