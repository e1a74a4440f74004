/*
 * Stores and reads per-day DailyOptimizer rows in Room, matched in queries by date plus product.
 * Writes go through two adapters built once in the constructor: an INSERT OR REPLACE adapter and
 * an UPDATE OR ABORT adapter. Both bind the same fourteen columns, with the four detail maps
 * turned into JSON by Gson and dates turned into epoch millis by the shared converter. Reads run
 * SELECT * and rebuild each entity column by column, parsing the JSON columns back with the
 * converter's parse methods. insert, update and getByDate are suspending calls run through
 * CoroutinesRoom, while observeBetween returns LiveData that runs its query again whenever the
 * table changes.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import api.request.DailyOptimizer;
import api.request.DetailType;
import app.health.json.HealthJsonConverter;
import kotlin.Triple;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DailyOptimizerDaoImpl implements ReadingDao {
   /**
    * Runs the UPDATE OR ABORT statement built in the constructor; update calls its handle method
    * inside a transaction.
    */
   public final EntityDeletionOrUpdateAdapter deletionAdapter;

   public final RoomDatabase database;

   /**
    * Runs the INSERT OR REPLACE statement built in the constructor; insert calls it inside a
    * transaction.
    */
   public final EntityInsertionAdapter insertionAdapter;

   /**
    * One converter instance, shared by both adapters and both queries, for binding dates and for
    * parsing the JSON detail columns back into maps.
    */
   @NonNull
   public final HealthJsonConverter converters = new HealthJsonConverter();

   /**
    * Both adapters are created here once and reused for every write. Their bind methods read the
    * converters field, which is already set because field initializers run before the constructor
    * body.
    */
   public DailyOptimizerDaoImpl(@NonNull final RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes with an existing one on a primary or unique key
            // replaces it rather than failing, so insert also serves to overwrite.
            return "INSERT OR REPLACE INTO `DailyOptimizer` (`date`,`product`,`previousDaySleepStartIndex`,`currentDaySleepStartIndex`,`sleepInMinutes`,`sleepTargetInMinutes`,`multiSportDuration`,`multiSportTarget`,`steps`,`stepsTarget`,`hrIndexDetails`,`stepsIndexDetails`,`stateIndexDetails`,`dateIndexDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            // Room hands entities to bind as Object; the cast throws ClassCastException if
            // anything other than a DailyOptimizer is passed.
            final DailyOptimizer entity = (DailyOptimizer) o;
            // Bind indexes are 1-based and follow the column order in createQuery, so adding a
            // column means shifting every later index.
            statement.bindLong(1, converters.toEpochMillis(entity.date));
            // The nullable product column gets SQL NULL explicitly instead of a string.
            if (entity.product == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.product);
            }
            // All the count and index fields are stored as SQLite integers through bindLong.
            statement.bindLong(3, entity.previousDaySleepStartIndex);
            statement.bindLong(4, entity.currentDaySleepStartIndex);
            statement.bindLong(5, entity.sleepInMinutes);
            statement.bindLong(6, entity.sleepTargetInMinutes);
            statement.bindLong(7, entity.multiSportDuration);
            statement.bindLong(8, entity.multiSportTarget);
            statement.bindLong(9, entity.steps);
            statement.bindLong(10, entity.stepsTarget);
            // Each map is serialized with a fresh Gson instance. Gson turns a null map into the
            // text "null", so these columns always hold JSON text and never SQL NULL.
            final String _tmp_1 = new Gson().toJson(entity.hrIndexDetails);
            statement.bindString(11, _tmp_1);
            final String _tmp_2 = new Gson().toJson(entity.stepsIndexDetails);
            statement.bindString(12, _tmp_2);
            final String _tmp_3 = new Gson().toJson(entity.stateIndexDetails);
            statement.bindString(13, _tmp_3);
            final String _tmp_4 = new Gson().toJson(entity.dateIndexDetails);
            statement.bindString(14, _tmp_4);
         }
      };
      // handle binds the entity and runs the UPDATE below, matching the row by the entity's own
      // date and product. No row is inserted when none matches.
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation undo this statement and throw. When no row has
            // the given date and product, zero rows change and no error is raised.
            return "UPDATE OR ABORT `DailyOptimizer` SET `date` = ?,`product` = ?,`previousDaySleepStartIndex` = ?,`currentDaySleepStartIndex` = ?,`sleepInMinutes` = ?,`sleepTargetInMinutes` = ?,`multiSportDuration` = ?,`multiSportTarget` = ?,`steps` = ?,`stepsTarget` = ?,`hrIndexDetails` = ?,`stepsIndexDetails` = ?,`stateIndexDetails` = ?,`dateIndexDetails` = ? WHERE `date` = ? AND `product` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            final DailyOptimizer entity = (DailyOptimizer) o;
            statement.bindLong(1, converters.toEpochMillis(entity.date));
            if (entity.product == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.product);
            }
            statement.bindLong(3, entity.previousDaySleepStartIndex);
            statement.bindLong(4, entity.currentDaySleepStartIndex);
            statement.bindLong(5, entity.sleepInMinutes);
            statement.bindLong(6, entity.sleepTargetInMinutes);
            statement.bindLong(7, entity.multiSportDuration);
            statement.bindLong(8, entity.multiSportTarget);
            statement.bindLong(9, entity.steps);
            statement.bindLong(10, entity.stepsTarget);
            final String _tmp_1 = new Gson().toJson(entity.hrIndexDetails);
            statement.bindString(11, _tmp_1);
            final String _tmp_2 = new Gson().toJson(entity.stepsIndexDetails);
            statement.bindString(12, _tmp_2);
            final String _tmp_3 = new Gson().toJson(entity.stateIndexDetails);
            statement.bindString(13, _tmp_3);
            final String _tmp_4 = new Gson().toJson(entity.dateIndexDetails);
            statement.bindString(14, _tmp_4);
            // Arguments 15 and 16 feed the WHERE clause from the same entity, so date and product
            // cannot be changed through update. A null product binds NULL, and product = NULL is
            // never true in SQL, so such an update changes nothing.
            statement.bindLong(15, converters.toEpochMillis(entity.date));
            if (entity.product == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.product);
            }
         }
      };
      new AtomicBoolean(false);
    }

  /**
   * The Object return and Continuation parameter are the Java shape of a Kotlin suspend call. The
   * true flag asks CoroutinesRoom to run the block in its transaction context.
   */
  @Override
  public Object insert(final DailyOptimizer daily,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The write commits only if setTransactionSuccessful runs. If insert throws,
        // endTransaction in finally rolls it back and the exception reaches the caller.
        database.beginTransaction();
        try {
          insertionAdapter.insert(daily);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DailyOptimizer daily,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so the caller cannot
          // tell whether a matching row existed.
          deletionAdapter.handle(daily);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one day for one product. The result arrives through $completion and is null when no
   * row matches.
   */
  @Override
  public Object getByDate(final Date day, final String product,
      final Continuation<? super DailyOptimizer> $completion) {
    final String _sql = "SELECT * FROM DailyOptimizer WHERE date = ? AND product = ?";
    // acquire takes a pooled query object sized for two arguments; it is released in the finally
    // block after the single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    SingleDateBinder.bindTimestamp(converters, day, _statement, _argIndex);
    _argIndex = 2;
    // A null product binds NULL, and since product = NULL is never true in SQL, the lookup then
    // yields null.
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DailyOptimizer>() {
      @Override
      public DailyOptimizer call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if
          // the table lacks one of these columns.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfPreviousDaySleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "previousDaySleepStartIndex");
          final int _cursorIndexOfCurrentDaySleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDaySleepStartIndex");
          final int _cursorIndexOfSleepInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepInMinutes");
          final int _cursorIndexOfSleepTargetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepTargetInMinutes");
          final int _cursorIndexOfMultiSportDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSportDuration");
          final int _cursorIndexOfMultiSportTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSportTarget");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfStepsTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTarget");
          final int _cursorIndexOfHrIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrIndexDetails");
          final int _cursorIndexOfStepsIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsIndexDetails");
          final int _cursorIndexOfStateIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stateIndexDetails");
          final int _cursorIndexOfDateIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIndexDetails");
          final DailyOptimizer _result;
          // Only the first row is read; if several rows share the date and product, the rest are
          // ignored.
          if (_cursor.moveToFirst()) {
            // The stored millis are turned straight back into a Date here, not through the
            // converter used when binding.
            final long _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            final Date _tmpDate = new Date(_tmp_1);
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final int _tmpPreviousDaySleepStartIndex;
            // Sleep and sport columns are read with getInt, and the two step columns with getLong.
            _tmpPreviousDaySleepStartIndex = _cursor.getInt(_cursorIndexOfPreviousDaySleepStart);
            final int _tmpCurrentDaySleepStartIndex;
            _tmpCurrentDaySleepStartIndex = _cursor.getInt(_cursorIndexOfCurrentDaySleepStart);
            final int _tmpSleepInMinutes;
            _tmpSleepInMinutes = _cursor.getInt(_cursorIndexOfSleepInMinutes);
            final int _tmpSleepTargetInMinutes;
            _tmpSleepTargetInMinutes = _cursor.getInt(_cursorIndexOfSleepTargetInMinutes);
            final int _tmpMultiSportDuration;
            _tmpMultiSportDuration = _cursor.getInt(_cursorIndexOfMultiSportDuration);
            final int _tmpMultiSportTarget;
            _tmpMultiSportTarget = _cursor.getInt(_cursorIndexOfMultiSportTarget);
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpStepsTarget;
            _tmpStepsTarget = _cursor.getLong(_cursorIndexOfStepsTarget);
            final String _tmp_2;
             // Each JSON column is null-checked before getString, and the possibly null text then
             // goes to the matching converter parse method, which yields the HashMap type shown.
             if (_cursor.isNull(_cursorIndexOfHrIndexDetails)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getString(_cursorIndexOfHrIndexDetails);
            }
            final HashMap<Integer,Integer> _tmpHrIndexDetails;
            _tmpHrIndexDetails = converters.parseIntMap(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStepsIndexDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStepsIndexDetails);
            }
            final HashMap<Integer,Triple<Long, Long, Long>> _tmpStepsIndexDetails;
            _tmpStepsIndexDetails = converters.parseTripleMap(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStateIndexDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStateIndexDetails);
            }
            final HashMap<Integer,DetailType> _tmpStateIndexDetails;
            _tmpStateIndexDetails = converters.parseCycleRecords(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateIndexDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDateIndexDetails);
            }
            final HashMap<Integer,Long> _tmpDateIndexDetails;
            _tmpDateIndexDetails = converters.parseLongMap(_tmp_5);
            // The argument order must match the DailyOptimizer constructor; swapping two adjacent
            // int arguments would still compile and mix up values.
            _result = new DailyOptimizer(_tmpDate,_tmpProduct,_tmpPreviousDaySleepStartIndex,_tmpCurrentDaySleepStartIndex,_tmpSleepInMinutes,_tmpSleepTargetInMinutes,_tmpMultiSportDuration,_tmpMultiSportTarget,_tmpSteps,_tmpStepsTarget,_tmpHrIndexDetails,_tmpStepsIndexDetails,_tmpStateIndexDetails,_tmpDateIndexDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even when parsing
          // throws; the statement is not reused after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData holding the list for one product between two dates. Room runs the query when
   * the LiveData is observed and again each time a write invalidates the DailyOptimizer table.
   */
  @Override
  public LiveData<List<DailyOptimizer>> observeBetween(final Date start, final Date end,
      final String product) {
    // BETWEEN includes both ends. For example, with start 1000 and end 5000 millis, rows dated
    // 1000, 3000 and 5000 all match.
    final String _sql = "SELECT * FROM DailyOptimizer WHERE date BETWEEN ? AND ? AND product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    SingleDateBinder.bindTimestamp(converters, start, _statement, _argIndex);
    _argIndex = 2;
    // The end date is bound from getTime directly, so a null end throws NullPointerException here,
    // before any LiveData exists.
    _statement.bindLong(_argIndex, end.getTime());
    _argIndex = 3;
    _statement.bindString(_argIndex, product);
    // The table-name array tells the invalidation tracker which table's writes should trigger a
    // new query.
    return database.getInvalidationTracker().createLiveData(new String[]{"DailyOptimizer"}, new Callable<List<DailyOptimizer>>() {
      @Override
      public List<DailyOptimizer> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfPreviousDaySleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "previousDaySleepStartIndex");
          final int _cursorIndexOfCurrentDaySleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDaySleepStartIndex");
          final int _cursorIndexOfSleepInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepInMinutes");
          final int _cursorIndexOfSleepTargetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepTargetInMinutes");
          final int _cursorIndexOfMultiSportDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSportDuration");
          final int _cursorIndexOfMultiSportTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSportTarget");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfStepsTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTarget");
          final int _cursorIndexOfHrIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hrIndexDetails");
          final int _cursorIndexOfStepsIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsIndexDetails");
          final int _cursorIndexOfStateIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stateIndexDetails");
          final int _cursorIndexOfDateIndexDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIndexDetails");
          // Capacity is set to the row count so the list does not grow while filling. An empty
          // result gives an empty list, never null.
          final List<DailyOptimizer> _result = new ArrayList<DailyOptimizer>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each matching row exactly
          // once.
          while (_cursor.moveToNext()) {
            final DailyOptimizer _item;
            final long _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            final Date _tmpDate = new Date(_tmp_2);
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final int _tmpPreviousDaySleepStartIndex;
            _tmpPreviousDaySleepStartIndex = _cursor.getInt(_cursorIndexOfPreviousDaySleepStart);
            final int _tmpCurrentDaySleepStartIndex;
            _tmpCurrentDaySleepStartIndex = _cursor.getInt(_cursorIndexOfCurrentDaySleepStart);
            final int _tmpSleepInMinutes;
            _tmpSleepInMinutes = _cursor.getInt(_cursorIndexOfSleepInMinutes);
            final int _tmpSleepTargetInMinutes;
            _tmpSleepTargetInMinutes = _cursor.getInt(_cursorIndexOfSleepTargetInMinutes);
            final int _tmpMultiSportDuration;
            _tmpMultiSportDuration = _cursor.getInt(_cursorIndexOfMultiSportDuration);
            final int _tmpMultiSportTarget;
            _tmpMultiSportTarget = _cursor.getInt(_cursorIndexOfMultiSportTarget);
            final long _tmpSteps;
            _tmpSteps = _cursor.getLong(_cursorIndexOfSteps);
            final long _tmpStepsTarget;
            _tmpStepsTarget = _cursor.getLong(_cursorIndexOfStepsTarget);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHrIndexDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfHrIndexDetails);
            }
            final HashMap<Integer,Integer> _tmpHrIndexDetails;
            _tmpHrIndexDetails = converters.parseIntMap(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepsIndexDetails)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepsIndexDetails);
            }
            final HashMap<Integer,Triple<Long, Long, Long>> _tmpStepsIndexDetails;
            _tmpStepsIndexDetails = converters.parseTripleMap(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStateIndexDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStateIndexDetails);
            }
            final HashMap<Integer,DetailType> _tmpStateIndexDetails;
            _tmpStateIndexDetails = converters.parseCycleRecords(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateIndexDetails)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDateIndexDetails);
            }
            final HashMap<Integer,Long> _tmpDateIndexDetails;
            _tmpDateIndexDetails = converters.parseLongMap(_tmp_6);
            _item = new DailyOptimizer(_tmpDate,_tmpProduct,_tmpPreviousDaySleepStartIndex,_tmpCurrentDaySleepStartIndex,_tmpSleepInMinutes,_tmpSleepTargetInMinutes,_tmpMultiSportDuration,_tmpMultiSportTarget,_tmpSteps,_tmpStepsTarget,_tmpHrIndexDetails,_tmpStepsIndexDetails,_tmpStateIndexDetails,_tmpDateIndexDetails);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive because the LiveData
          // runs this same callable again on each invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is returned when this callable is garbage collected, which can happen
      // only once nothing references the LiveData and its callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
