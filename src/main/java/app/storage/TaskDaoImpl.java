/*
 * Stores and reads Tasks rows through Room. Two adapters turn a Tasks object into fourteen bound
 * columns, one for insert-or-replace and one for update keyed by scheduledTaskId, and a shared
 * statement empties the table. The read queries rebuild Tasks objects or bare dates from cursors.
 * Writes and one-shot reads run as suspending calls through CoroutinesRoom, with writes inside a
 * transaction, while observeByDate returns LiveData that Room re-queries when the Tasks table
 * changes. The converters field is shared across write and read paths: dates are stored as longs
 * and tags as integers, and they are rebuilt with new Date(long) and activityMetricOf.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.sync2.HealthDataType;

import app.health.json.HealthJsonConverter;

import api.request.Tasks;


import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Implements ProductStressDao over the Tasks table. Each suspending method hands a Callable and
 * the caller's Continuation to CoroutinesRoom.execute and returns whatever that produces.
 */
public final class TaskDaoImpl implements ProductStressDao {
    /**
     * Shared by both adapters and the read paths. toEpochMillis feeds date columns on write, and
     * activityMetricOf turns the stored tag integer back into a HealthDataType.
     */
    public final HealthJsonConverter converters = new HealthJsonConverter();

    /**
     * All adapters, queries and transactions in this class run against this one database.
     */
    public final RoomDatabase database;

    /**
     * Reused for every insert; its bind order has to match the fourteen placeholders in its INSERT
     * column list.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Reused for every update; binds the same fourteen columns as insertAdapter, then the key
     * again as a fifteenth placeholder for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Used only by deleteAll, which acquires it before each run and releases it afterwards.
     */
    public final ClearTasksQuery deleteAllStatement;

    /**
     * The anonymous adapters read TaskDaoImpl.this.converters when binding. The field initializer
     * has already run before this body starts, so the converter is in place.
     */
    public TaskDaoImpl(
        final RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE means a row that conflicts on a unique or primary key is deleted and
                // the new row is written in its place, so inserting such a key twice does not
                // fail.
                return "INSERT OR REPLACE INTO `Tasks` (`scheduledTaskId`,`productCode`,`date`,`title`,`description`,`points`,`taskFor`,`taskCondition`,`tag`,`progress`,`achieved`,`target`,`isHistory`,`isSubmitted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final Object object) {
                // The adapter API passes Object, so anything other than a Tasks instance fails
                // here with ClassCastException.
                final Tasks entity = (Tasks) object;
                // Null text fields bind SQL NULL instead of a string, and the readers turn them
                // back into null through their isNull checks.
                if (entity.scheduledTaskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.scheduledTaskId);
                }
                if (entity.productCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.productCode);
                }
                // Date has no null branch: it always goes through toEpochMillis and is stored as a
                // long, which the readers turn back into a Date with new Date(long).
                statement.bindLong(3, TaskDaoImpl.this.converters.toEpochMillis(entity.date));
                if (entity.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.title);
                }
                if (entity.description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.description);
                }
                statement.bindLong(6, entity.points);
                if (entity.taskFor == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.taskFor);
                }
                if (entity.taskCondition == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.taskCondition);
                }
                final HealthDataType _tmp = entity.tag;
                Objects.requireNonNull(TaskDaoImpl.this.converters);
                // The tag must be non-null; a null tag throws here, before columns 9 to 14 are
                // bound, so nothing is written.
                Intrinsics.checkNotNullParameter(_tmp, "value");
                // Stored as its integer getValue(); the readers map that integer back with
                // activityMetricOf.
                statement.bindLong(9, _tmp.getValue());
                // Bound as a double but read back with getFloat, so progress comes back at float
                // precision.
                statement.bindDouble(10, entity.progress);
                statement.bindLong(11, entity.achieved);
                statement.bindLong(12, entity.target);
                // SQLite has no boolean type, so flags are stored as 1 or 0; the readers treat any
                // nonzero value as true.
                final int _tmp_1 = entity.isHistory ? 1 : 0;
                statement.bindLong(13, (long) _tmp_1);
                final int _tmp_2 = entity.isSubmitted ? 1 : 0;
                statement.bindLong(14, (long) _tmp_2);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and undo its change.
                // The exception then skips setTransactionSuccessful in update(), so that
                // transaction rolls back.
                return "UPDATE OR ABORT `Tasks` SET `scheduledTaskId` = ?,`productCode` = ?,`date` = ?,`title` = ?,`description` = ?,`points` = ?,`taskFor` = ?,`taskCondition` = ?,`tag` = ?,`progress` = ?,`achieved` = ?,`target` = ?,`isHistory` = ?,`isSubmitted` = ? WHERE `scheduledTaskId` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final Object object) {
                final Tasks entity = (Tasks) object;
                if (entity.scheduledTaskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.scheduledTaskId);
                }
                if (entity.productCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.productCode);
                }
                // Same date binding as the insert adapter, so inserted and updated rows store
                // dates the same way.
                statement.bindLong(3, TaskDaoImpl.this.converters.toEpochMillis(entity.date));
                if (entity.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.title);
                }
                if (entity.description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.description);
                }
                statement.bindLong(6, entity.points);
                if (entity.taskFor == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.taskFor);
                }
                if (entity.taskCondition == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.taskCondition);
                }
                final HealthDataType _tmp = entity.tag;
                Objects.requireNonNull(TaskDaoImpl.this.converters);
                Intrinsics.checkNotNullParameter(_tmp, "value");
                statement.bindLong(9, _tmp.getValue());
                statement.bindDouble(10, entity.progress);
                statement.bindLong(11, entity.achieved);
                statement.bindLong(12, entity.target);
                final int _tmp_1 = entity.isHistory ? 1 : 0;
                statement.bindLong(13, (long) _tmp_1);
                final int _tmp_2 = entity.isSubmitted ? 1 : 0;
                statement.bindLong(14, (long) _tmp_2);
                // Placeholder 15 is the WHERE key. With a null scheduledTaskId it binds NULL, and
                // `scheduledTaskId` = NULL is never true in SQL, so no row changes.
                if (entity.scheduledTaskId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.scheduledTaskId);
                }
            }
        };
        // Created once, so every deleteAll call shares this one statement object.
        this.deleteAllStatement = new ClearTasksQuery(database);
    }

    @Override
    public final Object deleteAll(
            final Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom this is transactional write work. The callable still
        // begins and ends its own transaction around the DELETE.
        return CoroutinesRoom.execute(TaskDaoImpl.this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The shared DELETE must be released in the finally below; otherwise it stays
                // marked in use and later calls cannot reuse it.
                final SupportSQLiteStatement _tmp = TaskDaoImpl.this.deleteAllStatement.acquire();
                TaskDaoImpl.this.database.beginTransaction();
                try {
                    _tmp.executeUpdateDelete();
                    // Without this call, endTransaction rolls the delete back, so an exception
                    // from executeUpdateDelete leaves every row in place.
                    TaskDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TaskDaoImpl.this.database.endTransaction();
                    TaskDaoImpl.this.deleteAllStatement.release(_tmp);
                }
            }
        }, continuation);
    }

    /**
     * Returns LiveData instead of suspending. The query is built and bound once, right here, and
     * runs only when Room evaluates the callable.
     */
    @Override
    public final LiveData<List<Tasks>> observeByDate(final Date date,
            final String productCode) {
        // date is matched by exact equality, so a stored value even one millisecond away from the
        // bound one is not returned.
        final String _sql = "SELECT * FROM Tasks WHERE date = ? AND productCode= ?";
        // The second argument is the placeholder count, 2 here. The returned query may come from
        // Room's pool, which is why each path releases it when done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholder 1 is filled from date by SingleDateBinder using the shared converters.
        SingleDateBinder.bindTimestamp(this.converters, date, _statement, 1);
        // A null productCode binds SQL NULL, and productCode = NULL is never true, so the observed
        // list stays empty.
        if (productCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, productCode);
        }
        // While the LiveData has active observers, Room re-runs call() each time the Tasks table
        // is invalidated and emits a fresh list.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "Tasks" }, new Callable<List<Tasks>>() {
            @Override
            public final List<Tasks> call() {
                final Cursor _cursor = TaskDaoImpl.this.database.query(_statement);
                try {
                    // Column positions are looked up by name once per run, so the mapping does not
                    // depend on SELECT * order; a missing column throws before any row is read.
                    final int _cursorIndexOfScheduledTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTaskId");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfTaskFor = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFor");
                    final int _cursorIndexOfTaskCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "taskCondition");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
                    final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
                    // Presized to the row count. No matching rows give an empty list, never null.
                    final List<Tasks> _result = new ArrayList<Tasks>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpScheduledTaskId;
                        if (_cursor.isNull(_cursorIndexOfScheduledTaskId)) {
                            _tmpScheduledTaskId = null;
                        } else {
                            _tmpScheduledTaskId = _cursor.getString(_cursorIndexOfScheduledTaskId);
                        }
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        // date is read as a long with no isNull check and wrapped in a new Date,
                        // the read-side partner of toEpochMillis.
                        final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(TaskDaoImpl.this.converters);
                        final Date _tmpDate = new Date(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                        final String _tmpTaskFor;
                        if (_cursor.isNull(_cursorIndexOfTaskFor)) {
                            _tmpTaskFor = null;
                        } else {
                            _tmpTaskFor = _cursor.getString(_cursorIndexOfTaskFor);
                        }
                        final String _tmpTaskCondition;
                        if (_cursor.isNull(_cursorIndexOfTaskCondition)) {
                            _tmpTaskCondition = null;
                        } else {
                            _tmpTaskCondition = _cursor.getString(_cursorIndexOfTaskCondition);
                        }
                        // The stored integer goes back through activityMetricOf, the counterpart
                        // of the getValue() binding in both adapters.
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfTag);
                        final HealthDataType _tmpTag = TaskDaoImpl.this.converters.activityMetricOf(_tmp_1);
                        final float _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                        final long _tmpAchieved = _cursor.getLong(_cursorIndexOfAchieved);
                        final long _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                        final boolean _tmpIsHistory;
                        // Any nonzero value means true: a stored 1 or 2 both give true, and 0
                        // gives false.
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
                        _tmpIsHistory = _tmp_2 != 0;
                        final boolean _tmpIsSubmitted;
                        final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                        _tmpIsSubmitted = _tmp_3 != 0;
                        // Arguments follow the same fourteen-column order as the adapters. A new
                        // column has to be added to the constructor call, both adapters and their
                        // SQL together.
                        final Tasks _item = new Tasks(_tmpScheduledTaskId, _tmpProductCode, _tmpDate, _tmpTitle, _tmpDescription, _tmpPoints, _tmpTaskFor, _tmpTaskCondition, _tmpTag, _tmpProgress, _tmpAchieved, _tmpTarget, _tmpIsHistory, _tmpIsSubmitted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query stays bound for the lifetime of the LiveData; it is freed with the callable.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads every row with no filter, so the list grows with the table.
     */
    @Override
    public final Object getAll(
            final Continuation<? super List<Tasks>> continuation) {
        final String _sql = "SELECT * FROM Tasks";
        // No placeholders, so nothing needs binding before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag marks a read, so no transaction is requested. The signal is handed to
        // CoroutinesRoom together with the callable.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Tasks>>() {
            @Override
            public final List<Tasks> call() {
                final Cursor _cursor = TaskDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfScheduledTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTaskId");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfTaskFor = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFor");
                    final int _cursorIndexOfTaskCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "taskCondition");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
                    final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
                    final List<Tasks> _result = new ArrayList<Tasks>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpScheduledTaskId;
                        if (_cursor.isNull(_cursorIndexOfScheduledTaskId)) {
                            _tmpScheduledTaskId = null;
                        } else {
                            _tmpScheduledTaskId = _cursor.getString(_cursorIndexOfScheduledTaskId);
                        }
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(TaskDaoImpl.this.converters);
                        final Date _tmpDate = new Date(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                        final String _tmpTaskFor;
                        if (_cursor.isNull(_cursorIndexOfTaskFor)) {
                            _tmpTaskFor = null;
                        } else {
                            _tmpTaskFor = _cursor.getString(_cursorIndexOfTaskFor);
                        }
                        final String _tmpTaskCondition;
                        if (_cursor.isNull(_cursorIndexOfTaskCondition)) {
                            _tmpTaskCondition = null;
                        } else {
                            _tmpTaskCondition = _cursor.getString(_cursorIndexOfTaskCondition);
                        }
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfTag);
                        final HealthDataType _tmpTag = TaskDaoImpl.this.converters.activityMetricOf(_tmp_1);
                        final float _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                        final long _tmpAchieved = _cursor.getLong(_cursorIndexOfAchieved);
                        final long _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                        final boolean _tmpIsHistory;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
                        _tmpIsHistory = _tmp_2 != 0;
                        final boolean _tmpIsSubmitted;
                        final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                        _tmpIsSubmitted = _tmp_3 != 0;
                        final Tasks _item = new Tasks(_tmpScheduledTaskId, _tmpProductCode, _tmpDate, _tmpTitle, _tmpDescription, _tmpPoints, _tmpTaskFor, _tmpTaskCondition, _tmpTag, _tmpProgress, _tmpAchieved, _tmpTarget, _tmpIsHistory, _tmpIsSubmitted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs once, so it is released together with the cursor in the
                    // finally block, whether the mapping succeeds or throws.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getByDate(final Date date,
            final String productCode,
            final Continuation<? super List<Tasks>> continuation) {
        // Same SQL as observeByDate, but run once as a suspending call instead of being observed.
        final String _sql = "SELECT * FROM Tasks WHERE date = ? AND productCode= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholder 1 is bound by DateRangeBinder instead of the SingleDateBinder used in
        // observeByDate, so the two paths share SQL but not binding code.
        DateRangeBinder.bindTimestampRange(this.converters, date, "value", _statement, 1);
        // As in observeByDate, a null productCode matches no row, so the returned list is empty.
        if (productCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, productCode);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Tasks>>() {
            @Override
            public final List<Tasks> call() {
                final Cursor _cursor = TaskDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfScheduledTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTaskId");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfTaskFor = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFor");
                    final int _cursorIndexOfTaskCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "taskCondition");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
                    final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
                    final List<Tasks> _result = new ArrayList<Tasks>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpScheduledTaskId;
                        if (_cursor.isNull(_cursorIndexOfScheduledTaskId)) {
                            _tmpScheduledTaskId = null;
                        } else {
                            _tmpScheduledTaskId = _cursor.getString(_cursorIndexOfScheduledTaskId);
                        }
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        Objects.requireNonNull(TaskDaoImpl.this.converters);
                        final Date _tmpDate = new Date(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                        final String _tmpTaskFor;
                        if (_cursor.isNull(_cursorIndexOfTaskFor)) {
                            _tmpTaskFor = null;
                        } else {
                            _tmpTaskFor = _cursor.getString(_cursorIndexOfTaskFor);
                        }
                        final String _tmpTaskCondition;
                        if (_cursor.isNull(_cursorIndexOfTaskCondition)) {
                            _tmpTaskCondition = null;
                        } else {
                            _tmpTaskCondition = _cursor.getString(_cursorIndexOfTaskCondition);
                        }
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfTag);
                        final HealthDataType _tmpTag = TaskDaoImpl.this.converters.activityMetricOf(_tmp_1);
                        final float _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                        final long _tmpAchieved = _cursor.getLong(_cursorIndexOfAchieved);
                        final long _tmpTarget = _cursor.getLong(_cursorIndexOfTarget);
                        final boolean _tmpIsHistory;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
                        _tmpIsHistory = _tmp_2 != 0;
                        final boolean _tmpIsSubmitted;
                        final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                        _tmpIsSubmitted = _tmp_3 != 0;
                        final Tasks _item = new Tasks(_tmpScheduledTaskId, _tmpProductCode, _tmpDate, _tmpTitle, _tmpDescription, _tmpPoints, _tmpTaskFor, _tmpTaskCondition, _tmpTag, _tmpProgress, _tmpAchieved, _tmpTarget, _tmpIsHistory, _tmpIsSubmitted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object countBetween(final Date startDate,
            final Date endDate, final String productCode,
            final Continuation<? super Integer> continuation) {
        // BETWEEN includes both ends: with bounds 1000 and 2000, rows dated 1000, 1500 and 2000
        // are all counted. COUNT(Tasks.date) skips NULL dates.
        final String _sql = "SELECT COUNT(Tasks.date) FROM Tasks WHERE date BETWEEN ? AND ? AND productCode= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // startDate goes through SingleDateBinder, but endDate is bound with its raw getTime().
        // Both must end up in the stored date's unit for the range to select anything.
        SingleDateBinder.bindTimestamp(this.converters, startDate, _statement, 1);
        Objects.requireNonNull(this.converters);
        _statement.bindLong(2, endDate.getTime());
        // There is no null branch here, so callers must pass a non-null productCode.
        _statement.bindString(3, productCode);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public final Integer call() {
                final Cursor _cursor = TaskDaoImpl.this.database.query(_statement);
                try {
                    final Integer _result;
                    // COUNT without GROUP BY returns one row, holding 0 when nothing matches, so a
                    // number is the usual result. The null branches cover an empty cursor or a
                    // NULL cell.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getDatesBetween(final Date startDate,
            final Date endDate, final String productCode,
            final Continuation<? super List<? extends Date>> continuation) {
        // Returns only the date column of matching rows. There is no ORDER BY, so the order is
        // whatever SQLite produces.
        final String _sql = "SELECT Tasks.date FROM Tasks WHERE date BETWEEN ? AND ? AND productCode= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // startDate is bound by DateRangeBinder, unlike countBetween, while endDate is
        // null-checked and then bound as its raw getTime().
        DateRangeBinder.bindTimestampRange(this.converters, startDate, "value", _statement, 1);
        Objects.requireNonNull(this.converters);
        Intrinsics.checkNotNullParameter(endDate, "value");
        _statement.bindLong(2, endDate.getTime());
        _statement.bindString(3, productCode);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Date>>() {
            @Override
            public final List<Date> call() {
                final Cursor _cursor = TaskDaoImpl.this.database.query(_statement);
                try {
                    final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Date _item;
                        // Column 0 is the only selected column, so no name lookup is needed; each
                        // long becomes a new Date.
                        final long _tmp = _cursor.getLong(0);
                        Objects.requireNonNull(TaskDaoImpl.this.converters);
                        _item = new Date(_tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getDatesByProduct(final String productCode,
            final Continuation<? super List<? extends Date>> continuation) {
        // Lists every stored date for one product. Duplicates stay when several tasks share a
        // date.
        final String _sql = "SELECT Tasks.date FROM Tasks WHERE productCode= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // bindString with no null branch, so productCode must be non-null here too.
        _statement.bindString(1, productCode);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Date>>() {
            @Override
            public final List<Date> call() {
                final Cursor _cursor = TaskDaoImpl.this.database.query(_statement);
                try {
                    final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Date _item;
                        final long _tmp = _cursor.getLong(0);
                        Objects.requireNonNull(TaskDaoImpl.this.converters);
                        _item = new Date(_tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(final Tasks task,
            final Continuation<? super Unit> continuation) {
        // Runs as transactional write work; the adapter binds the task and runs the
        // insert-or-replace inside the explicit transaction below.
        return CoroutinesRoom.execute(TaskDaoImpl.this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                TaskDaoImpl.this.database.beginTransaction();
                try {
                    // The new row id that insert produces is discarded. The transaction commits
                    // only if this line returns without throwing.
                    TaskDaoImpl.this.insertAdapter.insert(task);
                    TaskDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TaskDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(final Tasks task,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(TaskDaoImpl.this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                TaskDaoImpl.this.database.beginTransaction();
                try {
                    // handle runs the UPDATE for this task's scheduledTaskId and returns the
                    // number of rows changed, which is dropped. Updating a task with no stored row
                    // therefore finishes quietly with zero changes.
                    TaskDaoImpl.this.updateAdapter.handle(task);
                    TaskDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TaskDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
