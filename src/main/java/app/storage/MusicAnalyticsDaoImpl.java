package app.storage;

import app.health.json.HealthJsonConverter;

import ja.x7_2;

import api.request.MusicAnalytics;

import kotlin.Unit;

import s2.k_2;
import s2.s_2;

import kotlin.coroutines.Continuation;

import w2.e_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes MusicAnalytics rows. start goes through the converter before binding, and the other
 * fields are bound as they are.
 */
public final class MusicAnalyticsDaoImpl implements MusicAnalyticsDao {
    public final HealthJsonConverter converter = new HealthJsonConverter();
    public final s_2 database;
    public final k_2 insertionAdapter;

    public MusicAnalyticsDaoImpl(s_2 __db) {
        this.database = __db;
        this.insertionAdapter = new k_2(__db) {
            @Override // s2.k_2
            public final void e(e_2 stmt, Object obj) {
                MusicAnalytics musicAnalytics = (MusicAnalytics) obj;
                // start is bound as the long returned by converter.toEpochMillis, not as a Date.
                stmt.T(1, MusicAnalyticsDaoImpl.this.converter.toEpochMillis(musicAnalytics.start));
                String str = musicAnalytics.musicId;
                if (str == null) {
                    stmt.n0(2);
                } else {
                    stmt.z(2, str);
                }
                // The progress values are bound as integers at positions 3 and 4, matching the
                // column list below.
                stmt.T(3, musicAnalytics.openingProgress);
                stmt.T(4, musicAnalytics.closingProgress);
            }

            @Override // s2.k_2
            public String c() {
                // With OR REPLACE, a conflicting row is replaced, so a repeated record overwrites
                // the old one instead of failing.
                return "INSERT OR REPLACE INTO `MusicAnalytics` (`start`,`musicId`,`openingProgress`,`closingProgress`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override // app.storage.MusicAnalyticsDao
    public final Object insertMusicAnalytics(final MusicAnalytics musicAnalytics, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                // The insert runs between database.c() and database.l(). database.p() is skipped
                // if the insert throws.
                MusicAnalyticsDaoImpl.this.database.c();
                try {
                    MusicAnalyticsDaoImpl.this.insertionAdapter.h(musicAnalytics);
                    MusicAnalyticsDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    MusicAnalyticsDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }
}
