/*
 * Room data access for the AnalyticsEvent table. One insertion adapter and one shared DELETE
 * statement are built at construction and reused. Each operation wraps its SQL in a Callable and
 * hands it to CoroutinesRoom.execute, which runs it for a suspending caller and delivers the
 * result through the continuation. Writes run inside a transaction and store timeStamp as the long
 * from DateConverter.toLong, while reads rebuild each Date directly from that long. Cursors,
 * queries and statements are released in finally blocks, so pooled objects are returned even when
 * the SQL fails.
 */
package app.logging;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.DateConverter;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AnalyticsEventDaoImpl implements AnalyticsEventDao {
    /**
     * Used for writing dates. On reads, only its presence is checked and the Date is built inline.
     */
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase __db;
    public final AnalyticsEventDeleteAllStatement deleteAllStatement;
    public final EntityInsertionAdapter<AnalyticsEvent> insertionAdapter;

    public AnalyticsEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<AnalyticsEvent>(__db) {
            @Override
            public String createQuery() {
                // Under OR REPLACE, a row that clashes on a unique key is overwritten instead of
                // making the insert fail.
                return "INSERT OR REPLACE INTO `AnalyticsEvent` (`timeStamp`,`event`,`duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AnalyticsEvent entity) {
                // Slot numbers must match the column list in createQuery: timeStamp is 1, event is
                // 2 and duration is 3.
                statement.bindLong(1, converter.toLong(entity.timeStamp));
                if (entity.event == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.event);
                }
                statement.bindLong(3, entity.duration);
            }
        };
        this.deleteAllStatement = new AnalyticsEventDeleteAllStatement(__db);
    }

    @Override
    public Object getAllEvents(Continuation<? super List<AnalyticsEvent>> continuation) {
        // The query takes no parameters, so the acquired query has zero bind slots, and rows come
        // back oldest first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AnalyticsEvent order by timeStamp", 0);
        // Passing false runs the read outside a transaction. The cancellation signal lets the
        // query stop if the caller's coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<AnalyticsEvent>>() {
            @Override
            public List<AnalyticsEvent> call() throws Exception {
                final Cursor _cursor = __db.query(statement);
                try {
                    // Column positions are looked up once by name and reused for every row. A
                    // missing column throws before any row is read.
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final List<AnalyticsEvent> _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AnalyticsEvent _item;
                        final Date _tmpTimeStamp;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        Objects.requireNonNull(converter);
                        _tmpTimeStamp = new Date(_tmp);
                        final String _tmpEvent;
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmpEvent = null;
                        } else {
                            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        _item = new AnalyticsEvent(_tmpTimeStamp,_tmpEvent,_tmpDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                // The shared statement is acquired before the transaction begins and released only
                // after endTransaction. This leaves it free for the next deleteAll once this one
                // has finished.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(AnalyticsEvent event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Without setTransactionSuccessful, the endTransaction in finally rolls the insert
                // back, so an exception from the adapter leaves the table unchanged.
                __db.beginTransaction();
                try {
                    insertionAdapter.insert(event);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
