/*
 * Persists and queries MultiSport records in the `MultiSport` SQLite table through Room,
 * implementing SessionDao. Writes go through two adapters built in the constructor: an INSERT OR
 * REPLACE that binds all 22 columns, and an UPDATE that binds those 22 plus date and product to
 * pick the row, each run in its own transaction. Suspend-style reads run their query once through
 * CoroutinesRoom.execute and release the pooled statement afterwards. Flow reads rerun their query
 * whenever the table changes and release it only on finalization. Whole-row reads rebuild each
 * MultiSport column by column, through one shared HealthJsonConverter.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.model.SportType;
import app.health.json.HealthJsonConverter;
import kotlinx.coroutines.flow.FlowKt;
import api.request.MultiSport;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method goes through the same database handle and the same converter instance. The two
 * adapters keep their SQL text and are reused for each write, so in each adapter the order of bind
 * calls must stay in step with the column list in its createQuery string. The read methods do not
 * share any mutable state with each other, because each one acquires its own query object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MultiSportDaoImpl implements SessionDao {
  // The database that every query, transaction and adapter runs against. It is handed to both
  // adapters and to each CoroutinesRoom call, and CoroutinesRoom uses it to pick the executor and,
  // for the Flow methods, to watch for table changes.
  public final RoomDatabase __db;

  // One converter instance serves both adapters and every read path, so the encodings used for
  // dates, sport types and the integer detail maps match on the way in and the way out.
  // paceDetails is the one field that is written through Gson instead of this converter, while it
  // is still read back through it.
  @NonNull
  public final HealthJsonConverter __converters = new HealthJsonConverter();

  // Reused for every insertSession call. It binds a MultiSport into the 22-placeholder INSERT OR
  // REPLACE statement defined just below.
  public final EntityInsertionAdapter<MultiSport> __insertAdapterOfMultiSport;

  // Reused for every updateSession call. It binds a MultiSport into the UPDATE statement, using
  // placeholders 1 to 22 for the new values and 23 to 24 to select the row.
  public final EntityDeletionOrUpdateAdapter<MultiSport> __updateAdapterOfMultiSport;

  // Wires the two write adapters to the given database. No SQL runs in the constructor; the
  // adapters only prepare their statements when a write actually uses them.
  public MultiSportDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter supplies two parts: the statement text, and a bind routine that copies
    // one entity into that statement's placeholders. Room calls the bind routine each time a row
    // is inserted.
    this.__insertAdapterOfMultiSport = new EntityInsertionAdapter<MultiSport>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that clashes on a unique or
        // primary key and then inserts the new one. So inserting a record whose key is already
        // stored overwrites every column instead of failing. The 22 placeholders follow the column
        // list from left to right, and that is the order the bind method below must use.
        return "INSERT OR REPLACE INTO `MultiSport` (`date`,`activityId`,`product`,`steps`,`calories`,`distance`,`duration`,`dataInterval`,`hrInterval`,`activityType`,`warmUpMinutes`,`fatBurningMinutes`,`aerobicMinutes`,`anaerobicMinutes`,`extremeMinutes`,`stepsDetails`,`hrDetails`,`caloriesDetails`,`distanceDetails`,`paceDetails`,`mappingID`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MultiSport entity) {
        // Placeholder indexes are 1-based. The read paths rebuild date with new Date(long) rather
        // than the converter, and the range queries bind Date.getTime(). These agree only if
        // toEpochMillis stores milliseconds since the epoch.
        statement.bindLong(1, __converters.toEpochMillis(entity.date));
        // On Android, passing null to bindString is rejected, so each nullable text column is
        // split into a bindNull branch and a bindString branch.
        if (entity.activityId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.activityId);
        }
        if (entity.product == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.product);
        }
        // The counters are bound as 64-bit integers. The int fields such as dataInterval widen to
        // long here, and the read paths narrow them back with getInt.
        statement.bindLong(4, entity.steps);
        statement.bindLong(5, entity.calories);
        statement.bindLong(6, entity.distance);
        statement.bindLong(7, entity.duration);
        statement.bindLong(8, entity.dataInterval);
        statement.bindLong(9, entity.hrInterval);
        // activityType is stored as an integer produced by toRawValue. The query filters bind
        // SportType.getValue() against this column, and the reads turn it back with cycleTypeOf,
        // so all three mappings have to produce the same numbers for a given SportType.
        statement.bindLong(10, __converters.toRawValue(entity.activityType));
        statement.bindLong(11, entity.warmUpMinutes);
        statement.bindLong(12, entity.fatBurningMinutes);
        statement.bindLong(13, entity.aerobicMinutes);
        statement.bindLong(14, entity.anaerobicMinutes);
        statement.bindLong(15, entity.extremeMinutes);
        // Each detail map is turned into text by the converter and bound with bindString. The same
        // converter's parseIntIntMap decodes this text on every whole-row read.
        statement.bindString(16, __converters.serializeIntIntMap(entity.stepsDetails));
        statement.bindString(17, __converters.serializeIntIntMap(entity.hrDetails));
        statement.bindString(18, __converters.serializeIntIntMap(entity.caloriesDetails));
        statement.bindString(19, __converters.serializeIntIntMap(entity.distanceDetails));
        // The pace map is written by a fresh Gson instance, but read back through
        // parseIntFloatMap, so that parser has to accept Gson's output. For example, {1=4.5,
        // 2=5.0} is written as {"1":4.5,"2":5.0}, with the integer keys turned into JSON strings.
        // A null map is written as the text "null", not as SQL NULL.
        statement.bindString(20, new Gson().toJson(entity.paceDetails));
        if (entity.mappingID == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.mappingID);
        }
        // SQLite has no boolean type, so uploaded is stored as 1 or 0. The reads treat any nonzero
        // value as true.
        final int _tmp = entity.uploaded ? 1 : 0;
        statement.bindLong(22, _tmp);
      }
    };
    // The update adapter uses the same field-to-placeholder mapping as the insert adapter, and
    // then appends the two key placeholders that locate the row to change.
    this.__updateAdapterOfMultiSport = new EntityDeletionOrUpdateAdapter<MultiSport>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause identifies the row by date and product together. SET writes date and
        // product as well, and the bind method fills them from the same entity as the WHERE
        // values, so an update rewrites those two columns with the values they already have. If no
        // row matches, nothing changes and nothing is inserted. OR ABORT makes a constraint
        // violation throw, which cancels this statement.
        return "UPDATE OR ABORT `MultiSport` SET `date` = ?,`activityId` = ?,`product` = ?,`steps` = ?,`calories` = ?,`distance` = ?,`duration` = ?,`dataInterval` = ?,`hrInterval` = ?,`activityType` = ?,`warmUpMinutes` = ?,`fatBurningMinutes` = ?,`aerobicMinutes` = ?,`anaerobicMinutes` = ?,`extremeMinutes` = ?,`stepsDetails` = ?,`hrDetails` = ?,`caloriesDetails` = ?,`distanceDetails` = ?,`paceDetails` = ?,`mappingID` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MultiSport entity) {
        // Placeholders 1 to 22 repeat the insert binding one for one. A column added to the SET
        // list has to be added here at the same position, or every later value shifts into the
        // wrong column.
        statement.bindLong(1, __converters.toEpochMillis(entity.date));
        if (entity.activityId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.activityId);
        }
        if (entity.product == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.product);
        }
        statement.bindLong(4, entity.steps);
        statement.bindLong(5, entity.calories);
        statement.bindLong(6, entity.distance);
        statement.bindLong(7, entity.duration);
        statement.bindLong(8, entity.dataInterval);
        statement.bindLong(9, entity.hrInterval);
        statement.bindLong(10, __converters.toRawValue(entity.activityType));
        statement.bindLong(11, entity.warmUpMinutes);
        statement.bindLong(12, entity.fatBurningMinutes);
        statement.bindLong(13, entity.aerobicMinutes);
        statement.bindLong(14, entity.anaerobicMinutes);
        statement.bindLong(15, entity.extremeMinutes);
        statement.bindString(16, __converters.serializeIntIntMap(entity.stepsDetails));
        statement.bindString(17, __converters.serializeIntIntMap(entity.hrDetails));
        statement.bindString(18, __converters.serializeIntIntMap(entity.caloriesDetails));
        statement.bindString(19, __converters.serializeIntIntMap(entity.distanceDetails));
        statement.bindString(20, new Gson().toJson(entity.paceDetails));
        if (entity.mappingID == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.mappingID);
        }
        final int _tmp = entity.uploaded ? 1 : 0;
        statement.bindLong(22, _tmp);
        // Placeholders 23 and 24 come from the same entity fields as 1 and 3. As a result, an
        // update cannot move a record to a different date or product; a changed key simply finds
        // no row to update.
        statement.bindLong(23, __converters.toEpochMillis(entity.date));
        if (entity.product == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.product);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  // Passes the update to CoroutinesRoom.execute with the in-transaction flag set, so it runs on
  // Room's transaction executor. The caller's coroutine resumes with Unit once the callable has
  // finished.
  @Override
  public Object updateSession(final MultiSport session, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction, then setTransactionSuccessful only after the write, then
        // endTransaction in finally. If handle throws, the success mark is never set and
        // endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // handle returns how many rows it changed, and that count is discarded here. A session
          // with no matching stored row therefore completes with no error and no effect.
          __updateAdapterOfMultiSport.handle(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one session through the INSERT OR REPLACE adapter on Room's transaction executor. A
  // session whose key is already stored replaces the old row completely.
  @Override
  public Object insertSession(final MultiSport session,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This uses the same begin, mark success, end in finally pattern as updateSession, so a
        // failed insert leaves the table as it was.
        __db.beginTransaction();
        try {
          __insertAdapterOfMultiSport.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every stored row as MultiSport objects. There is no WHERE and no ORDER BY, so SQLite
  // returns the rows in whatever order it reads them, and callers must not rely on a sort.
  @Override
  public Object listAllSessions(final Continuation<? super List<MultiSport>> $completion) {
    final String _sql = "SELECT * FROM MultiSport";
    // acquire takes a query object from Room's shared pool that has room for the given number of
    // arguments, zero here. Each acquired object must be released exactly once after its last use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        // The query runs inside call(), on the executor chosen by CoroutinesRoom, not on the
        // caller's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, before the row loop, so a change
          // in column order under SELECT * does not break the mapping. getColumnIndexOrThrow
          // throws IllegalArgumentException if a named column is absent from the result.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // The list is sized from the row count up front, so adding items does not need to grow
          // it. An empty table skips the loop and returns an empty list, never null.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          // A fresh cursor starts before the first row, so the first moveToNext lands on row one.
          // The loop stops when moveToNext returns false after the last row.
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp;
            // Dates come back as the stored long, interpreted as milliseconds since the epoch by
            // new Date(long). For example, a stored value of 86400000 becomes 2 January 1970 00:00
            // UTC.
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp);
            final String _tmpActivityId;
            // getString is only called after isNull has ruled out SQL NULL, so a null activityId
            // in the database stays null on the entity and is not turned into text.
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            // The four totals are read as longs, to match the long constructor parameters of
            // MultiSport.
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            // The interval and zone-minute columns are read back with getInt, undoing the widening
            // to long done at bind time.
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_1;
            // The raw integer is mapped to a SportType by the converter. This is the inverse of
            // the toRawValue call in the adapters.
            _tmp_1 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_1);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_2;
            // When the column is NULL, the null string is passed on to parseIntIntMap unchanged.
            // Whatever that method returns for null becomes the entity's map.
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_2);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            // The pace text was written by Gson, and here it is decoded by parseIntFloatMap into a
            // TreeMap keyed by Integer.
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_6);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUploaded);
            // Any nonzero stored value reads as true, so 1, 2 and -1 all map to uploaded = true,
            // and only 0 maps to false.
            _tmpUploaded = _tmp_7 != 0;
            // The arguments are positional and must follow the MultiSport constructor's parameter
            // order. Several neighbours share a type (steps, calories, distance and duration are
            // all long), so swapping two of them would still compile but would silently mix up the
            // values.
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, so both happen even if the
          // mapping throws. After release, the statement must not be used again, which is safe
          // here because this is a one-shot read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the rows whose date lies in the inclusive range and whose activityType value is above
  // zero. For example, with rows at 1000 (type 3), 1500 (type 0) and 2000 (type 1), the range 1000
  // to 2000 gives 2.
  @Override
  public Object countSessions(final Date startDate, final Date endDate,
      final Continuation<? super Integer> $completion) {
    // BETWEEN includes both ends, so a row dated exactly at startDate or endDate is counted. If
    // startDate is after endDate, nothing can match and the count is 0. COUNT(MultiSport.date)
    // counts only rows with a non-null date.
    final String _sql = "SELECT COUNT(MultiSport.date) FROM MultiSport WHERE date BETWEEN ? AND ? AND MultiSport.activityType > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The range ends are bound as epoch milliseconds, the same unit the date column is read back
    // in.
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // An aggregate query returns a single row, and its one column is read at index 0. The
          // result is a boxed Integer so that the nullable branches can hand null back to the
          // caller.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the rows for one product that still have uploaded = 0, meaning they have not been
  // marked as uploaded. No ORDER BY is given, so the order of the list is not defined.
  @Override
  public Object findSessionsByName(final String name,
      final Continuation<? super List<MultiSport>> $completion) {
    // Comparing uploaded = 0 matches exactly the rows written with uploaded set to false, since
    // the adapters store false as 0.
    final String _sql = "SELECT * FROM MultiSport WHERE uploaded = 0 AND product=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name goes through bindNull, which is the same split that the adapters use for
    // nullable text.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        // This method runs once per call. It shares the row-to-MultiSport mapping with
        // listAllSessions, and only the WHERE filter and its single bound argument differ.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // The list is sized from the row count, and when no row matches it comes back empty
          // rather than null.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_1);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_2);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_6);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_7 != 0;
            // Each matching row becomes a separate MultiSport object, and because of the query
            // filter its uploaded field is false here.
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is released in finally, right after the cursor is closed, because this
          // read is not repeated.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns only the date of each row in the inclusive range whose activityType value is above
  // zero. This is the same filter countSessions uses, so the list length equals that count for the
  // same range. Two rows sharing a date but differing in product each contribute an entry, so the
  // same date can appear more than once.
  @Override
  public Object getSessionDates(final Date startDate, final Date endDate,
      final Continuation<? super List<? extends Date>> $completion) {
    final String _sql = "SELECT MultiSport.date FROM MultiSport WHERE date BETWEEN ? AND ? AND MultiSport.activityType > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Date>>() {
      @Override
      @NonNull
      public List<? extends Date> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list's capacity is taken from the row count, which for the same range and filter
          // is the same number countSessions would report.
          final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Date _item;
            final long _tmp_1;
            // The query selects a single column, so index 0 is read directly, with no lookup by
            // name.
            _tmp_1 = _cursor.getLong(0);
            _item = new Date(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads whole rows in the inclusive date range with no type or product filter. Without ORDER BY
  // the order of the list is not defined.
  @Override
  public Object getSessionsInRange(final Date startDate, final Date endDate,
      final Continuation<? super List<MultiSport>> $completion) {
    final String _sql = "SELECT * FROM MultiSport WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // For example, a startDate of 1000 and an endDate of 2000 bind those two millisecond values,
    // and rows dated 1000 through 2000 inclusive are returned.
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // The column positions are found once here and reused for every row in the loop.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp_1;
            // The temporary is named _tmp_1 here instead of _tmp, but it holds the same
            // epoch-millisecond date read as in the other methods.
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_1);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_2);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_6);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_7);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_8 != 0;
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, so the statement is not
          // returned to the pool while the cursor is still open on it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the activity type of each row in the inclusive range that belongs to the given
  // product, with one entry per row, duplicates included. For example, three runs and one ride in
  // the range give a list of four SportType values. The order is not defined.
  @Override
  public Object getCategoriesByName(final Date startDate, final Date endDate, final String name,
      final Continuation<? super List<? extends SportType>> $completion) {
    final String _sql = "SELECT MultiSport.activityType FROM MultiSport WHERE date BETWEEN ? AND ? AND product= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 3;
    // The product name is bound as the third argument, matching the third placeholder, product =
    // ?.
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SportType>>() {
      @Override
      @NonNull
      public List<? extends SportType> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<SportType> _result = new ArrayList<SportType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportType _item;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            // Each raw integer is mapped to a SportType by cycleTypeOf, the same decoding that the
            // whole-row reads apply to the activityType column.
            _item = __converters.cycleTypeOf(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads whole rows in the inclusive range for one product. The parameter is named tag, but it is
  // compared against the product column.
  @Override
  public Object getSessionsByName(final Date startDate, final Date endDate, final String tag,
      final Continuation<? super List<MultiSport>> $completion) {
    final String _sql = "SELECT * FROM MultiSport WHERE date BETWEEN ? AND ? AND product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 3;
    // tag fills the product placeholder, which is the third and last argument.
    _statement.bindString(_argIndex, tag);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          // Every row in the range that matches the product is mapped in full and added to the
          // list, in the order the cursor returns them.
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_1);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_2);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_6);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_7);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_8 != 0;
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This is a single read, so the statement goes back to the pool as soon as the cursor
          // closes.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Exposes the whole table as a Flow that emits the complete list, newest first, and emits it
  // again after every change to MultiSport. Each emission is a freshly built list, so collectors
  // receive new objects each time.
  @Override
  public Flow<List<MultiSport>> getAll() {
    // ORDER BY date DESC puts the largest millisecond value first, for example 3000, then 2000,
    // then 1000. Rows with equal dates have no defined order among themselves.
    final String _sql = "SELECT * FROM MultiSport ORDER BY date DESC";
    // The statement is acquired once and reused on every rerun of the flow, which is why it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow registers interest in the MultiSport table with Room's invalidation tracking. Any
    // insert, update or delete on that table reruns the callable and emits a new list, even when
    // the change does not alter this query's result. The false flag means the read is not wrapped
    // in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // Each rerun builds a new list sized from that run's row count, and an empty table emits
          // an empty list.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_1);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_2);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_6);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_7 != 0;
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          // The returned list is what the flow emits for this run.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired so that the next
          // invalidation can run the same query again.
          _cursor.close();
        }
      }

      // The pooled statement is given back when the callable object is garbage collected, which
      // happens only after nothing references the flow any more. Until then, each rerun reuses the
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the activity type of each row in the inclusive range, newest first. The list is
  // emitted again after any change to the table. This is the Flow counterpart of
  // getCategoriesInRange, with the same SQL.
  @Override
  public Flow<List<SportType>> flowCategories(final Date startDate, final Date endDate) {
    final String _sql = "SELECT activityType FROM MultiSport WHERE date BETWEEN ? AND ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The range is bound once, when the flow is created. Every rerun queries the same fixed
    // window, so a new window needs a new call.
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<List<SportType>>() {
      @Override
      @NonNull
      public List<SportType> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // An empty range emits an empty list, and one entry is added per matching row,
          // duplicates included.
          final List<SportType> _result = new ArrayList<SportType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportType _item;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _item = __converters.cycleTypeOf(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in getAll, the cursor is closed after each run, while the statement is kept for the
          // next invalidation.
          _cursor.close();
        }
      }

      // The statement is released when the callable is finalized, the same rule as in the other
      // Flow methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts all rows for one product in the inclusive range. Unlike countSessions, it uses count(*)
  // and does not filter on activityType, so a row with type value 0 is counted here but not there.
  @Override
  public Object countSessionsByName(final Date startDate, final Date endDate, final String name,
      final Continuation<? super Integer> $completion) {
    // count(*) counts rows regardless of NULLs in any column, so every matching row adds one to
    // the result.
    final String _sql = "SELECT count(*) FROM MultiSport WHERE date BETWEEN ? AND ? AND product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 3;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // The count is read from the first and only result row, at column index 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Wraps the latest-row flow so that an emission equal to the previous one, as judged by
  // MultiSport.equals, is dropped. Writes to other products rerun the query because the whole
  // table is watched, and this filter stops those reruns from reaching collectors as repeats when
  // the result is equal.
  @Override
  public Flow<MultiSport> flowSessionByName(final String product) {
    // distinctUntilChanged compares each value with the one emitted just before it. A return to an
    // earlier value is still emitted if something else came in between.
    return FlowKt.distinctUntilChanged(observeLatestByProduct(product));
  }

  // Emits the newest row for one product, or null when that product has no rows. The flow emits
  // again after every change to the table.
  public Flow<MultiSport> observeLatestByProduct(final String name) {
    // ORDER BY date DESC with LIMIT 1 keeps only the row with the largest date. For example, with
    // rows at 1000 and 2000 for the product, the one at 2000 is emitted.
    final String _sql = "SELECT * FROM MultiSport WHERE product = ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL instead of being passed to bindString, which rejects null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<MultiSport>() {
      @Override
      @Nullable
      public MultiSport call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // The result is a single nullable entity rather than a list, because of the LIMIT 1.
          final MultiSport _result;
          // moveToFirst returns false on an empty result. That case leaves _result null, so the
          // flow emits null.
          if (_cursor.moveToFirst()) {
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_1);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_2);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_6);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_7 != 0;
            _result = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
          } else {
            // null is what collectors receive when no row exists for the product.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement is kept for later reruns.
          _cursor.close();
        }
      }

      // The statement is released here, when the callable is finalized, and not after any single
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows in the inclusive range that match both a product and a type. The parameters come
  // in the order category then tag, but the SQL wants product before activityType, so they are
  // bound in the reverse order of the signature.
  @Override
  public Object countSessionsByCategory(final Date startDate, final Date endDate,
      final SportType category, final String tag,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(*) FROM MultiSport WHERE date BETWEEN ? AND ? AND product = ? AND activityType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 3;
    // tag goes into placeholder 3, which is the product comparison.
    _statement.bindString(_argIndex, tag);
    _argIndex = 4;
    // The category's getValue() goes into placeholder 4 and is compared with the activityType
    // integer written by toRawValue.
    _statement.bindLong(_argIndex, category.getValue());
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // The single count row is read at column 0, and the boxed Integer is what resumes the
          // caller.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This is the one-shot counterpart of flowCategories, using the same SQL. It returns one
  // SportType per row in the inclusive range, newest first.
  @Override
  public Object getCategoriesInRange(final Date startDate, final Date endDate,
      final Continuation<? super List<? extends SportType>> $completion) {
    final String _sql = "SELECT activityType FROM MultiSport WHERE date BETWEEN ? AND ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SportType>>() {
      @Override
      @NonNull
      public List<? extends SportType> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list capacity matches the row count, and an empty range gives back an empty list.
          final List<SportType> _result = new ArrayList<SportType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportType _item;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            // Each row's raw type is mapped through cycleTypeOf, so the list is ordered by date
            // just as the rows are.
            _item = __converters.cycleTypeOf(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released at the end of this single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Wraps the after-date flow with distinctUntilChanged, so a rerun whose list equals the previous
  // emission is not passed on. List equality compares the elements pairwise with
  // MultiSport.equals.
  @Override
  public Flow<List<MultiSport>> flowSessionsByName(final Date date, final String product) {
    // The date and product are bound once, when the flow is created, through the inner method.
    return FlowKt.distinctUntilChanged(observeAfterDateByProduct(date, product));
  }

  // Streams every row for one product dated strictly after the given instant. The parameter is
  // named category but is compared against product. Without ORDER BY the order of the list is not
  // defined.
  public Flow<List<MultiSport>> observeAfterDateByProduct(final Date date, final String category) {
    // date > ? excludes a row dated exactly at the bound instant. For example, with the bound
    // value 2000, a row at 2000 is left out and a row at 2001 is included.
    final String _sql = "SELECT * FROM MultiSport WHERE date > ? AND product= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date.getTime());
    _argIndex = 2;
    // A null category binds SQL NULL, following the same split used for nullable text everywhere
    // else in this class.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // Each rerun starts a fresh list, so an emission never contains rows left over from an
          // earlier run.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_1);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_2);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_6);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_7);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_8 != 0;
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement stays acquired for the next
          // table change.
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized, as in the other Flow
      // methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fetches the single row matching an exact date, type and product, or null when there is none.
  // The result resumes the caller's coroutine.
  @Override
  public Object getSessionByKey(final Date date, final SportType activityType, final String product,
      final Continuation<? super MultiSport> $completion) {
    final String _sql = "SELECT * FROM MultiSport WHERE date = ? AND activityType = ? AND product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The date must match to the millisecond, because equality is tested on the stored long. A
    // Date that differs by even 1 ms finds nothing.
    _statement.bindLong(_argIndex, date.getTime());
    _argIndex = 2;
    // The type is compared through getValue(), the same integer used by the other type filters.
    _statement.bindLong(_argIndex, activityType.getValue());
    _argIndex = 3;
    // A null product is bound as SQL NULL, through the same null split used for the other nullable
    // text arguments.
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MultiSport>() {
      @Override
      @Nullable
      public MultiSport call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final MultiSport _result;
          // Only the first row returned is mapped. If several rows match, the rest are ignored,
          // and because there is no ORDER BY, which row comes first is not defined.
          if (_cursor.moveToFirst()) {
            final Date _tmpDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_1);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_2);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_3);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_6);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_7);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_8 != 0;
            _result = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
          } else {
            // When there is no matching row the result is null, and the caller receives that null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after this one-time lookup, once the cursor has been closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams whole rows in the inclusive range, newest first. The list is emitted again after any
  // change to the table.
  @Override
  public Flow<List<MultiSport>> flowSessionsInRange(final Date startDate, final Date endDate) {
    final String _sql = "SELECT * FROM MultiSport WHERE date BETWEEN ? AND ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The range is fixed when the flow is created, so to follow a moving window the caller has to
    // create a new flow.
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // The list is rebuilt from scratch on every run, sized to that run's row count.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_2);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_3);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_6);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_7);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_8);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_9 != 0;
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement is kept for reruns until
          // finalize.
          _cursor.close();
        }
      }

      // The statement is returned to the pool once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams whole rows of one type in the inclusive range, newest first. The category is the first
  // parameter, but it is bound last, to match the third placeholder.
  @Override
  public Flow<List<MultiSport>> flowSessionsByDate(final SportType category, final Date startDate,
      final Date endDate) {
    final String _sql = "SELECT * FROM MultiSport WHERE date BETWEEN ? AND ? AND activityType = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 3;
    // The type filter compares the getValue() integer with the stored activityType column.
    _statement.bindLong(_argIndex, category.getValue());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // An empty result emits an empty list, and the collectors are still notified of it.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_2);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_3);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_4);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_5);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_6);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_7);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_8);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_9 != 0;
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement stays acquired for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The statement is released when the callable is finalized, so a live flow keeps its
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams whole rows in the inclusive range whose type matches any one of three given types,
  // newest first. The parameters are named category1, category3 and category4, and each is bound
  // to one of the three type placeholders in that order.
  @Override
  public Flow<List<MultiSport>> flowSessionsFiltered(final Date startDate, final Date endDate,
      final SportType category1, final SportType category3, final SportType category4) {
    // AND binds tighter than OR in SQL, so the clause reads as three separate groups of range AND
    // type, joined by OR. For example, with types 1, 3 and 4, a row of type 3 inside the range
    // matches, while a row of type 2 does not. The single ORDER BY applies to the combined result.
    final String _sql = "SELECT * FROM MultiSport WHERE date BETWEEN ? AND ? AND activityType = ? OR date BETWEEN ? AND ? AND activityType = ? OR date BETWEEN ? AND ? AND activityType = ? ORDER BY date DESC";
    // There are nine arguments because each of the three groups repeats the date pair before its
    // type value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // Placeholders 1, 4 and 7 all receive startDate, and 2, 5 and 8 all receive endDate, so the
    // three groups share one window.
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 3;
    // Placeholders 3, 6 and 9 carry the three types, one per OR group.
    _statement.bindLong(_argIndex, category1.getValue());
    _argIndex = 4;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 5;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 6;
    _statement.bindLong(_argIndex, category3.getValue());
    _argIndex = 7;
    _statement.bindLong(_argIndex, startDate.getTime());
    _argIndex = 8;
    _statement.bindLong(_argIndex, endDate.getTime());
    _argIndex = 9;
    _statement.bindLong(_argIndex, category4.getValue());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiSport"}, new Callable<List<MultiSport>>() {
      @Override
      @NonNull
      public List<MultiSport> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDataInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInterval");
          final int _cursorIndexOfHrInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hrInterval");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfWarmUpMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "warmUpMinutes");
          final int _cursorIndexOfFatBurningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "fatBurningMinutes");
          final int _cursorIndexOfAerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicMinutes");
          final int _cursorIndexOfAnaerobicMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicMinutes");
          final int _cursorIndexOfExtremeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "extremeMinutes");
          final int _cursorIndexOfStepsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsDetails");
          final int _cursorIndexOfHrDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDetails");
          final int _cursorIndexOfCaloriesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesDetails");
          final int _cursorIndexOfDistanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceDetails");
          final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mappingID");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // A row that matches more than one group still appears only once, because the OR is
          // evaluated per row.
          final List<MultiSport> _result = new ArrayList<MultiSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiSport _item;
            final Date _tmpDate;
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = new Date(_tmp_6);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpCalories;
            _tmpCalories = _cursor.getLong(_cursorIndexOfCalories);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDataInterval;
            _tmpDataInterval = _cursor.getInt(_cursorIndexOfDataInterval);
            final int _tmpHrInterval;
            _tmpHrInterval = _cursor.getInt(_cursorIndexOfHrInterval);
            final SportType _tmpActivityType;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfActivityType);
            _tmpActivityType = __converters.cycleTypeOf(_tmp_7);
            final int _tmpWarmUpMinutes;
            _tmpWarmUpMinutes = _cursor.getInt(_cursorIndexOfWarmUpMinutes);
            final int _tmpFatBurningMinutes;
            _tmpFatBurningMinutes = _cursor.getInt(_cursorIndexOfFatBurningMinutes);
            final int _tmpAerobicMinutes;
            _tmpAerobicMinutes = _cursor.getInt(_cursorIndexOfAerobicMinutes);
            final int _tmpAnaerobicMinutes;
            _tmpAnaerobicMinutes = _cursor.getInt(_cursorIndexOfAnaerobicMinutes);
            final int _tmpExtremeMinutes;
            _tmpExtremeMinutes = _cursor.getInt(_cursorIndexOfExtremeMinutes);
            final TreeMap<Integer, Integer> _tmpStepsDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStepsDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfStepsDetails);
            }
            _tmpStepsDetails = __converters.parseIntIntMap(_tmp_8);
            final TreeMap<Integer, Integer> _tmpHrDetails;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfHrDetails)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfHrDetails);
            }
            _tmpHrDetails = __converters.parseIntIntMap(_tmp_9);
            final TreeMap<Integer, Integer> _tmpCaloriesDetails;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCaloriesDetails)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCaloriesDetails);
            }
            _tmpCaloriesDetails = __converters.parseIntIntMap(_tmp_10);
            final TreeMap<Integer, Integer> _tmpDistanceDetails;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDistanceDetails)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDistanceDetails);
            }
            _tmpDistanceDetails = __converters.parseIntIntMap(_tmp_11);
            final TreeMap<Integer, Float> _tmpPaceDetails;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfPaceDetails);
            }
            _tmpPaceDetails = __converters.parseIntFloatMap(_tmp_12);
            final String _tmpMappingID;
            if (_cursor.isNull(_cursorIndexOfMappingID)) {
              _tmpMappingID = null;
            } else {
              _tmpMappingID = _cursor.getString(_cursorIndexOfMappingID);
            }
            final boolean _tmpUploaded;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_13 != 0;
            // Every matching row is mapped into a full MultiSport, so the collector can still tell
            // which of the three types each row has.
            _item = new MultiSport(_tmpDate,_tmpActivityId,_tmpProduct,_tmpSteps,_tmpCalories,_tmpDistance,_tmpDuration,_tmpDataInterval,_tmpHrInterval,_tmpActivityType,_tmpWarmUpMinutes,_tmpFatBurningMinutes,_tmpAerobicMinutes,_tmpAnaerobicMinutes,_tmpExtremeMinutes,_tmpStepsDetails,_tmpHrDetails,_tmpCaloriesDetails,_tmpDistanceDetails,_tmpPaceDetails,_tmpMappingID,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement remains acquired for the next
          // rerun.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, the last cleanup
      // step in this class's Flow methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
