/*
 * Room data access for the LogEvent table. A reusable insertion adapter and a shared DELETE
 * statement are created once, and each call wraps its SQL in a Callable passed to
 * CoroutinesRoom.execute for a suspending caller. Reads either return every entry newer than a
 * date, oldest first, or one LIMIT/OFFSET page. Writes insert one entry or prune entries older
 * than a date, each in its own transaction. On writes, dates go through DateConverter.toLong; on
 * reads they are bound with getTime or rebuilt with new Date(long).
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
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LogEventDaoImpl implements LogEventDao {
    /**
     * Converts dates on insert and delete. The query methods only check that it is present and
     * convert inline.
     */
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase __db;
    public final LogEventDeleteOlderStatement deleteOlderStatement;
    public final EntityInsertionAdapter<LogEntry> insertionAdapter;

    public LogEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so an entry built with id 0 is not
                // written with id 0. A nonzero id is written as given, and under OR REPLACE a
                // clash on a unique key replaces the old row.
                return "INSERT OR REPLACE INTO `LogEvent` (`id`,`timeStamp`,`event`,`level`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntry entity) {
                // Slot numbers follow the column list: id 1, timeStamp 2, event 3, level 4 and
                // type 5.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, converter.toLong(entity.timeStamp));
                if (entity.event == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.event);
                }
                if (entity.level == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.level);
                }
                statement.bindLong(5, entity.type);
            }
        };
        new AtomicBoolean(false);
        this.deleteOlderStatement = new LogEventDeleteOlderStatement(__db);
    }

    @Override
    public Object getLogsSince(Date afterDate, Continuation<? super List<LogEntry>> continuation) {
        // The comparison is strictly greater than, so an entry stamped exactly at afterDate is
        // left out. The strict less-than in deleteOlderThan likewise keeps such an entry.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEvent WHERE timeStamp > ? order by timeStamp", 1);
        Objects.requireNonNull(converter);
        // The bound value is the Date's epoch milliseconds, set on the calling thread before the
        // query is scheduled. A null afterDate throws here.
        statement.bindLong(1, afterDate.getTime());
        // Passing false runs the read outside a transaction. The cancellation signal lets Room
        // abort the query when the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<LogEntry>>() {
            @Override
            public List<LogEntry> call() throws Exception {
                final Cursor _cursor = __db.query(statement);
                try {
                    // Columns are resolved by name once. getColumnIndexOrThrow fails fast if the
                    // table lacks any of the five.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // getCount sizes the list to the number of matching rows.
                    final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LogEntry _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
                        final String _tmpLevel;
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _tmpLevel = null;
                        } else {
                            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // type is read as an int, and event and level as nullable strings. The
                        // LogEntry constructor throws on a null event or level.
                        _item = new LogEntry(_tmpId,_tmpTimeStamp,_tmpEvent,_tmpLevel,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and query are released whether the mapping succeeds or throws,
                    // returning the query to Room's pool.
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLogsPage(long limit, long offset, Continuation<? super List<LogEntry>> continuation) {
        // With no ORDER BY, the query does not fix which rows a page holds. For example, limit 50
        // and offset 100 skip 100 rows and return up to the next 50 in whatever order SQLite
        // yields them. In SQLite, a negative limit means no limit.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEvent LIMIT ? OFFSET ?", 2);
        statement.bindLong(1, limit);
        statement.bindLong(2, offset);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<LogEntry>>() {
            @Override
            public List<LogEntry> call() throws Exception {
                final Cursor _cursor = __db.query(statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LogEntry _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
                        final String _tmpLevel;
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _tmpLevel = null;
                        } else {
                            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new LogEntry(_tmpId,_tmpTimeStamp,_tmpEvent,_tmpLevel,_tmpType);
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
    public Object deleteOlderThan(Date date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and its one slot bound before the transaction
                // starts. It is released after endTransaction so the next caller can reuse it.
                final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
                final long _tmp = converter.toLong(date);
                _stmt.bindLong(1, _tmp);
                __db.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // the delete back.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    deleteOlderStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(LogEntry entry, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter binds the entry and executes the insert inside the transaction.
                    // A failure skips setTransactionSuccessful, so nothing is committed.
                    insertionAdapter.insert(entry);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
