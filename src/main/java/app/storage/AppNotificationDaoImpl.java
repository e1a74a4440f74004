package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import api.request.AppNotification;
import app.health.json.HealthJsonConverter;
import ja.x7_2;
import kotlin.Unit;
import s2.s_2;
import s2.u_2;
import kotlin.coroutines.Continuation;
import u2.b_2;
import w2.e_2;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rows are looked up by packageIDAndTitleHashCode. Insert replaces a row on a unique-column clash,
 * while update touches only a row whose key already exists.
 */
public final class AppNotificationDaoImpl implements AppNotificationDao {
    public final s_2 database;
    public final AppNotificationInsertionAdapter insertionAdapter;
    public final AppNotificationUpdateAdapter updateAdapter;
    public final AppNotificationDeleteQuery deleteQuery;
    /**
     * Used only in deleteOlderThan, to turn the cutoff Date into the long that is compared with
     * lastSentTime.
     */
    public final HealthJsonConverter timestampConverter;

    public AppNotificationDaoImpl(s_2 database) {
        this.timestampConverter = new HealthJsonConverter();
        this.database = database;
        this.insertionAdapter = new AppNotificationInsertionAdapter(database);
        this.updateAdapter = new AppNotificationUpdateAdapter(database);
        this.deleteQuery = new AppNotificationDeleteQuery(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object getByKey(int key, Continuation<? super AppNotification> continuation) {
        // Returns null when no stored notification has this key. If several rows match, only the
        // first is read.
        u_2 query = u_2.c("SELECT * FROM AppNotification WHERE packageIDAndTitleHashCode=?", 1);
        query.T(1, key);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return x7_2.b(database, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.o(query);
                try {
                    int idIndex = b_2.a(cursor, "packageIDAndTitleHashCode");
                    int messageIndex = b_2.a(cursor, "messageHashCode");
                    int timeIndex = b_2.a(cursor, "lastSentTime");

                    AppNotification result = null;
                    if (cursor.moveToFirst()) {
                        int packageId = cursor.getInt(idIndex);
                        int messageHash = cursor.getInt(messageIndex);
                        // Read as a long to match the long that both adapters bind, so large
                        // values are not truncated to int.
                        long lastSent = cursor.getLong(timeIndex);
                        result = new AppNotification(packageId, messageHash, lastSent);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.n();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(AppNotification notification, Continuation<? super Unit> continuation) {
        return x7_2.c(database, new Callable() {
            @Override
            public final Object call() {
                database.c();
                try {
                    insertionAdapter.h(notification);
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(AppNotification notification, Continuation<? super Unit> continuation) {
        return x7_2.c(database, new Callable() {
            @Override
            public final Object call() {
                database.c();
                try {
                    updateAdapter.f(notification);
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOlderThan(Date date, Continuation<? super Unit> continuation) {
        return x7_2.c(database, new Callable() {
            @Override
            public final Object call() {
                // The statement is taken before c(). In the finally it goes back through d() after
                // l(), whether or not C() throws.
                e_2 stmt = deleteQuery.a();
                // The cutoff must be on the same scale as the stored lastSentTime values, or the
                // less-than comparison selects the wrong rows.
                stmt.T(1, timestampConverter.toEpochMillis(date));
                database.c();
                try {
                    stmt.C();
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                    deleteQuery.d(stmt);
                }
            }
        }, continuation);
    }
}
