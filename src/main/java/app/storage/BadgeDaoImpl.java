package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import ja.x7_2;

import api.request.Badge2;

import kotlin.Unit;

import s2.s_2;
import s2.u_2;

import kotlin.coroutines.Continuation;

import u2.b_2;

import w2.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the Badges table through the adapters made in the constructor. Every write runs
 * between database.c() and database.l(), and database.p() is reached only when the write did not
 * throw.
 */
public final class BadgeDaoImpl implements ProfileDao {
    public final BadgeDeleteQuery deleteAdapter;
    public final s_2 database;
    public final BadgeInsertAdapter insertionAdapter;
    public final BadgeUpdateAdapter updateAdapter;

    @Override
    public final Object listAllProfiles(Continuation<? super List<Badge2>> continuation) {
        final u_2 statement = u_2.c("SELECT * FROM Badges", 0);
        CancellationSignal signal = new CancellationSignal();
        return x7_2.b(this.database, signal, new Callable<List<Badge2>>() {
            @Override
            public final List<Badge2> call() {
                Cursor cursor = BadgeDaoImpl.this.database.o(statement);
                try {
                    // Indexes are looked up by column name once, before the loop, so reads do not
                    // depend on the table's column order.
                    int idxId = b_2.a(cursor, "id");
                    int idxName = b_2.a(cursor, "name");
                    int idxType = b_2.a(cursor, "type");
                    int idxOrder = b_2.a(cursor, "order");
                    int idxPoints = b_2.a(cursor, "points");
                    int idxTimes = b_2.a(cursor, "times");
                    int idxValue = b_2.a(cursor, "value");
                    int idxDisplayValue = b_2.a(cursor, "displayValue");
                    int idxDescription = b_2.a(cursor, "description");
                    int idxAppreciation = b_2.a(cursor, "appreciation");
                    int idxAchievedTime = b_2.a(cursor, "achievedTime");
                    int idxShown = b_2.a(cursor, "shown");
                    // Capacity is the row count, so the list never grows while filling. An empty
                    // table yields an empty list, never null.
                    ArrayList<Badge2> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id, order and times are read without a NULL check, so a NULL stored
                        // there would come back from the cursor as 0.
                        int id = cursor.getInt(idxId);
                        String name = cursor.isNull(idxName) ? null : cursor.getString(idxName);
                        String type = cursor.isNull(idxType) ? null : cursor.getString(idxType);
                        int order = cursor.getInt(idxOrder);
                        // Nullable columns are checked first so that SQL NULL becomes Java null
                        // rather than 0 or an empty value.
                        Integer points = cursor.isNull(idxPoints) ? null : Integer.valueOf(cursor.getInt(idxPoints));
                        int times = cursor.getInt(idxTimes);
                        Long value = cursor.isNull(idxValue) ? null : Long.valueOf(cursor.getLong(idxValue));
                        String displayValue = cursor.isNull(idxDisplayValue) ? null : cursor.getString(idxDisplayValue);
                        String description = cursor.isNull(idxDescription) ? null : cursor.getString(idxDescription);
                        String appreciation = cursor.isNull(idxAppreciation) ? null : cursor.getString(idxAppreciation);
                        Long achievedTime = cursor.isNull(idxAchievedTime) ? null : Long.valueOf(cursor.getLong(idxAchievedTime));
                        // shown is stored as an integer. Any nonzero value reads as true, so 1 and
                        // 2 both give true and only 0 gives false.
                        boolean shown = cursor.getInt(idxShown) != 0;
                        arrayList.add(new Badge2(id, name, type, order, points, times, value, displayValue, description, appreciation, achievedTime, shown));
                    }
                    return arrayList;
                } finally {
                    // In finally so the cursor is closed and statement.n() is called even when
                    // mapping a row throws. The cursor is closed first.
                    cursor.close();
                    statement.n();
                }
            }
        }, continuation);
    }

    @Override
    public final LiveData<List<Badge2>> observeAllProfiles() {
        final u_2 statement = u_2.c("SELECT * FROM Badges", 0);
        return this.database.e.c(new String[]{"Badges"}, new Callable<List<Badge2>>() {
            @Override
            public final List<Badge2> call() {
                Cursor cursor = BadgeDaoImpl.this.database.o(statement);
                try {
                    int idxId = b_2.a(cursor, "id");
                    int idxName = b_2.a(cursor, "name");
                    int idxType = b_2.a(cursor, "type");
                    int idxOrder = b_2.a(cursor, "order");
                    int idxPoints = b_2.a(cursor, "points");
                    int idxTimes = b_2.a(cursor, "times");
                    int idxValue = b_2.a(cursor, "value");
                    int idxDisplayValue = b_2.a(cursor, "displayValue");
                    int idxDescription = b_2.a(cursor, "description");
                    int idxAppreciation = b_2.a(cursor, "appreciation");
                    int idxAchievedTime = b_2.a(cursor, "achievedTime");
                    int idxShown = b_2.a(cursor, "shown");
                    ArrayList<Badge2> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idxId);
                        String name = cursor.isNull(idxName) ? null : cursor.getString(idxName);
                        String type = cursor.isNull(idxType) ? null : cursor.getString(idxType);
                        int order = cursor.getInt(idxOrder);
                        Integer points = cursor.isNull(idxPoints) ? null : Integer.valueOf(cursor.getInt(idxPoints));
                        int times = cursor.getInt(idxTimes);
                        Long value = cursor.isNull(idxValue) ? null : Long.valueOf(cursor.getLong(idxValue));
                        String displayValue = cursor.isNull(idxDisplayValue) ? null : cursor.getString(idxDisplayValue);
                        String description = cursor.isNull(idxDescription) ? null : cursor.getString(idxDescription);
                        String appreciation = cursor.isNull(idxAppreciation) ? null : cursor.getString(idxAppreciation);
                        Long achievedTime = cursor.isNull(idxAchievedTime) ? null : Long.valueOf(cursor.getLong(idxAchievedTime));
                        boolean shown = cursor.getInt(idxShown) != 0;
                        arrayList.add(new Badge2(id, name, type, order, points, times, value, displayValue, description, appreciation, achievedTime, shown));
                    }
                    return arrayList;
                } finally {
                    // statement.n() is not called here because the same statement is reused on
                    // every call of this callable.
                    cursor.close();
                }
            }

            // The shared query is released once this callable is garbage-collected.
            @Override
            public final void finalize() {
                statement.n();
            }
        });
    }

    @Override
    public final Object getProfileById(int id, Continuation<? super Badge2> continuation) {
        // One placeholder, and position 1 below is its 1-based index.
        final u_2 statement = u_2.c("SELECT * FROM Badges WHERE id=?", 1);
        statement.T(1, id);
        CancellationSignal signal = new CancellationSignal();
        return x7_2.b(this.database, signal, new Callable<Badge2>() {
            @Override
            public final Badge2 call() {
                Badge2 badge;
                Cursor cursor = BadgeDaoImpl.this.database.o(statement);
                try {
                    int idxId = b_2.a(cursor, "id");
                    int idxName = b_2.a(cursor, "name");
                    int idxType = b_2.a(cursor, "type");
                    int idxOrder = b_2.a(cursor, "order");
                    int idxPoints = b_2.a(cursor, "points");
                    int idxTimes = b_2.a(cursor, "times");
                    int idxValue = b_2.a(cursor, "value");
                    int idxDisplayValue = b_2.a(cursor, "displayValue");
                    int idxDescription = b_2.a(cursor, "description");
                    int idxAppreciation = b_2.a(cursor, "appreciation");
                    int idxAchievedTime = b_2.a(cursor, "achievedTime");
                    int idxShown = b_2.a(cursor, "shown");
                    // Only the first row is read. When no row has this id the result is null.
                    if (cursor.moveToFirst()) {
                        int badgeId = cursor.getInt(idxId);
                        String name = cursor.isNull(idxName) ? null : cursor.getString(idxName);
                        String type = cursor.isNull(idxType) ? null : cursor.getString(idxType);
                        int order = cursor.getInt(idxOrder);
                        Integer points = cursor.isNull(idxPoints) ? null : Integer.valueOf(cursor.getInt(idxPoints));
                        int times = cursor.getInt(idxTimes);
                        Long value = cursor.isNull(idxValue) ? null : Long.valueOf(cursor.getLong(idxValue));
                        String displayValue = cursor.isNull(idxDisplayValue) ? null : cursor.getString(idxDisplayValue);
                        String description = cursor.isNull(idxDescription) ? null : cursor.getString(idxDescription);
                        String appreciation = cursor.isNull(idxAppreciation) ? null : cursor.getString(idxAppreciation);
                        Long achievedTime = cursor.isNull(idxAchievedTime) ? null : Long.valueOf(cursor.getLong(idxAchievedTime));
                        badge = new Badge2(badgeId, name, type, order, points, times, value, displayValue, description, appreciation, achievedTime, cursor.getInt(idxShown) != 0);
                    } else {
                        badge = null;
                    }
                    return badge;
                } finally {
                    cursor.close();
                    statement.n();
                }
            }
        }, continuation);
    }

    /**
     * Each adapter is created once and bound to this database for the lifetime of the DAO.
     */
    public BadgeDaoImpl(s_2 database) {
        this.database = database;
        this.insertionAdapter = new BadgeInsertAdapter(database);
        this.updateAdapter = new BadgeUpdateAdapter(database);
        this.deleteAdapter = new BadgeDeleteQuery(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insertProfile(Badge2 badge, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() {
                BadgeDaoImpl.this.database.c();
                try {
                    BadgeDaoImpl.this.updateAdapter.f(badge);
                    BadgeDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    BadgeDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteProfile(Badge2 badge, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() {
                BadgeDaoImpl.this.database.c();
                try {
                    BadgeDaoImpl.this.insertionAdapter.h(badge);
                    BadgeDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    BadgeDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteProfileById(int id, Continuation<? super Unit> continuation) {
        return x7_2.c(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is bound before the transaction starts. It is handed back to
                // deleteAdapter in finally, after database.l(), whether or not the delete threw.
                e_2 stmt = BadgeDaoImpl.this.deleteAdapter.a();
                stmt.T(1, id);
                BadgeDaoImpl.this.database.c();
                try {
                    // An id with no row deletes nothing and raises no error.
                    stmt.C();
                    BadgeDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                } finally {
                    BadgeDaoImpl.this.database.l();
                    BadgeDaoImpl.this.deleteAdapter.d(stmt);
                }
            }
        }, continuation);
    }
}
