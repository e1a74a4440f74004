package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.health.json.HealthJsonConverter;

import ja.x7_2;

import api.request.Banner;

import kotlin.Unit;

import s2.k_2;
import s2.s_2;
import s2.u_2;

import kotlin.coroutines.Continuation;

import u2.b_2;

import w2.e_2;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps Banner rows keyed by a string id. updatedAt is stored as a long and read back into a Date.
 */
public final class BannerDaoImpl implements BannerDao {
    public final HealthJsonConverter converter = new HealthJsonConverter();
    public final s_2 database;
    public final BannerDeleteQuery deleteQuery;
    public final k_2 insertionAdapter;
    public final k_2 updateAdapter;

    public BannerDaoImpl(s_2 database) {
        this.database = database;
        this.insertionAdapter = new k_2(database) {
            @Override // s2.k_2
            public String c() {
                // With OR REPLACE, inserting an id that already exists overwrites its updatedAt
                // and failedToShowCount.
                return "INSERT OR REPLACE INTO `Banner` (`id`,`updatedAt`,`failedToShowCount`) VALUES (?,?,?)";
            }

            @Override // s2.k_2
            public final void e(e_2 stmt, Object obj) {
                Banner banner = (Banner) obj;
                String str = banner.id;
                if (str == null) {
                    stmt.n0(1);
                } else {
                    stmt.z(1, str);
                }
                // This uses the same conversion as the update adapter, so both write paths store
                // updatedAt the same way.
                stmt.T(2, BannerDaoImpl.this.converter.toEpochMillis(banner.updatedAt));
                stmt.T(3, banner.failedToShowCount);
            }
        };
        this.updateAdapter = new k_2(database) {
            @Override // s2.k_2
            public String c() {
                // With OR ABORT, a constraint conflict aborts this statement. An id with no row
                // updates nothing.
                return "UPDATE OR ABORT `Banner` SET `id` = ?,`updatedAt` = ?,`failedToShowCount` = ? WHERE `id` = ?";
            }

            @Override // s2.k_2
            public final void e(e_2 stmt, Object obj) {
                Banner banner = (Banner) obj;
                String str = banner.id;
                if (str == null) {
                    stmt.n0(1);
                } else {
                    stmt.z(1, str);
                }
                stmt.T(2, BannerDaoImpl.this.converter.toEpochMillis(banner.updatedAt));
                stmt.T(3, banner.failedToShowCount);
                // Position 4 is the WHERE id and repeats the banner's own id. A null id binds NULL
                // and matches no row.
                String str2 = banner.id;
                if (str2 == null) {
                    stmt.n0(4);
                } else {
                    stmt.z(4, str2);
                }
            }
        };
        this.deleteQuery = new BannerDeleteQuery(database);
        new AtomicBoolean(false);
    }

    @Override // app.storage.BannerDao
    public final Banner getBanner() {
        // Banners that failed to show 5 or more times are skipped, so a count of 4 qualifies and 5
        // does not. Of the rest, the one updated most recently is returned. The result is null
        // when none qualify.
        u_2 acquire = u_2.c("SELECT * FROM Banner WHERE failedToShowCount < 5 ORDER BY updatedAt DESC LIMIT 1", 0);
        this.database.b();
        Banner result = null;
        // This runs on the calling thread, unlike the continuation-based reads.
        Cursor query = this.database.o(acquire);
        try {
            int idIndex = b_2.a(query, "id");
            int updatedAtIndex = b_2.a(query, "updatedAt");
            int failedToShowCountIndex = b_2.a(query, "failedToShowCount");
            if (query.moveToFirst()) {
                String id = !query.isNull(idIndex) ? query.getString(idIndex) : null;
                // The long written through converter.toEpochMillis is wrapped into a Date as it
                // is.
                long updatedAtValue = query.getLong(updatedAtIndex);
                Objects.requireNonNull(this.converter);
                result = new Banner(id, new Date(updatedAtValue), query.getInt(failedToShowCountIndex));
            }
            return result;
        } finally {
            query.close();
            acquire.n();
        }
    }

    @Override // app.storage.BannerDao
    public final Object getBannerById(String bannerId, Continuation<? super Banner> continuation) {
        u_2 statement = u_2.c("SELECT * FROM Banner WHERE id=?", 1);
        // A null id binds NULL. In SQL "id = NULL" is never true, so the result is then null.
        if (bannerId == null) {
            statement.n0(1);
        } else {
            statement.z(1, bannerId);
        }
        return x7_2.b(this.database, new CancellationSignal(), new Callable<Banner>() {
            @Override // java.util.concurrent.Callable
            public final Banner call() {
                Banner banner;
                Cursor cursor = BannerDaoImpl.this.database.o(statement);
                try {
                    int idIndex = b_2.a(cursor, "id");
                    int updatedAtIndex = b_2.a(cursor, "updatedAt");
                    int failedToShowCountIndex = b_2.a(cursor, "failedToShowCount");
                    // Only the first row is read, and no match returns null.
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
                    statement.n();
                }
            }
        }, continuation);
    }

    @Override // app.storage.BannerDao
    public final Object insertBanner(final Banner banner, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                BannerDaoImpl.this.database.c();
                try {
                    BannerDaoImpl.this.insertionAdapter.h(banner);
                    BannerDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }

    @Override // app.storage.BannerDao
    public final Object updateBanner(final Banner banner, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                BannerDaoImpl.this.database.c();
                try {
                    BannerDaoImpl.this.updateAdapter.f(banner);
                    BannerDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }

    @Override // app.storage.BannerDao
    public final Object deleteBanner(final String bannerId, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                // The statement is bound before the transaction. It is handed back to deleteQuery
                // in finally, after database.l(), even if the delete throws.
                e_2 acquire = BannerDaoImpl.this.deleteQuery.a();
                String id = bannerId;
                // A null id binds NULL, which matches no row, so nothing is deleted.
                if (id == null) {
                    acquire.n0(1);
                } else {
                    acquire.z(1, id);
                }
                BannerDaoImpl.this.database.c();
                try {
                    acquire.C();
                    BannerDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.database.l();
                    BannerDaoImpl.this.deleteQuery.d(acquire);
                }
            }
        }, continuation);
    }
}
