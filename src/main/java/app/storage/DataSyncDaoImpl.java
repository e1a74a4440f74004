/*
 * Keeps one DataSync row per date holding nine boolean flags (sleep, steps, heartRate, multiSport,
 * spo2, temperature, bloodPressure, stress and tasks), stored as 0 or 1 integers. Whole rows are
 * created or overwritten through the INSERT OR REPLACE adapter. The ten SharedSQLiteStatement
 * updaters built in the constructor are held as public fields for changing single columns. Each
 * per-day update method hands CoroutinesRoom a callable built with this DAO and the day, while
 * clearTasks passes the DAO alone. getDataSync is a blocking read that returns the row for one
 * date, or null.
 */
package app.storage;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;

import api.request.DataSync;
import app.health.json.HealthJsonConverter;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;

public final class DataSyncDaoImpl implements DataSyncDao {
  public final RoomDatabase database;

  /**
   * Writes whole rows with INSERT OR REPLACE; insert below runs it inside a transaction.
   */
  public final EntityInsertionAdapter insertionAdapter;

  /**
   * Each updater wraps one UPDATE statement that Room compiles on first use and reuses across
   * calls; all of them are built once in the constructor on the same database.
   */
  public final StepsUpdater stepsUpdater;

  public final SleepUpdater sleepUpdater;

  public final HeartRateUpdater heartRateUpdater;

  public final StressUpdater stressUpdater;

  public final MultiSportUpdater multiSportUpdater;

  public final TasksUpdater tasksUpdater;

  /**
   * Unlike the other updaters, its UPDATE has no date filter and touches every row.
   */
  public final ClearTasksUpdater clearTasksUpdater;

  public final Spo2Updater spo2Updater;

  public final TemperatureUpdater temperatureUpdater;

  public final BloodPressureUpdater bloodPressureUpdater;

  /**
   * Converter shared by the insert binding and by the date argument of getDataSync.
   */
  @NonNull
  public final HealthJsonConverter converters = new HealthJsonConverter();

  /**
   * Field initializers run first, so converters is ready before the adapter's bind method can use
   * it.
   */
  public DataSyncDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // This column order fixes bind indexes 1 to 10 below. A conflicting row is replaced whole,
        // so insert sets every flag to the values of the passed object.
        return "INSERT OR REPLACE INTO `DataSync` (`date`,`sleep`,`steps`,`heartRate`,`multiSport`,`spo2`,`temperature`,`bloodPressure`,`stress`,`tasks`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        final DataSync entity = (DataSync) o;
        statement.bindLong(1, converters.toEpochMillis(entity.date));
        // Booleans become 1 or 0 because SQLite has no boolean type; for example, sleep true and
        // steps false bind 1 and 0 to arguments 2 and 3.
        final int _tmp_1 = entity.sleep ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        final int _tmp_2 = entity.steps ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final int _tmp_3 = entity.heartRate ? 1 : 0;
        statement.bindLong(4, _tmp_3);
        final int _tmp_4 = entity.multiSport ? 1 : 0;
        statement.bindLong(5, _tmp_4);
        final int _tmp_5 = entity.spo2 ? 1 : 0;
        statement.bindLong(6, _tmp_5);
        final int _tmp_6 = entity.temperature ? 1 : 0;
        statement.bindLong(7, _tmp_6);
        final int _tmp_7 = entity.bloodPressure ? 1 : 0;
        statement.bindLong(8, _tmp_7);
        final int _tmp_8 = entity.stress ? 1 : 0;
        statement.bindLong(9, _tmp_8);
        final int _tmp_9 = entity.tasks ? 1 : 0;
        statement.bindLong(10, _tmp_9);
      }
    };
    this.stepsUpdater = new StepsUpdater(database);
    this.sleepUpdater = new SleepUpdater(database);
    this.heartRateUpdater = new HeartRateUpdater(database);
    this.stressUpdater = new StressUpdater(database);
    this.multiSportUpdater = new MultiSportUpdater(database);
    this.tasksUpdater = new TasksUpdater(database);
    this.clearTasksUpdater = new ClearTasksUpdater(database);
    new AtomicBoolean(false);
    this.spo2Updater = new Spo2Updater(database);
    this.temperatureUpdater = new TemperatureUpdater(database);
    this.bloodPressureUpdater = new BloodPressureUpdater(database);
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  @Override
  public Object insert(final DataSync sync, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(sync);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Each per-day update has this shape: CoroutinesRoom runs the given callable, built with this
   * DAO and the day, in a transaction context, and the outcome reaches the caller through
   * $completion.
   */
  @Override
  public Object updateTasks(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new MarkUploadedByDateCallable(this, day),
        $completion);
  }

  /**
   * Takes no date; the callable gets only this DAO.
   */
  @Override
  public Object clearTasks(final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new ResetUploadedCallable(this),
        $completion);
  }

  @Override
  public Object updateMultiSport(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new HistoryDateUpdateCallable(this, day),
        $completion);
  }

  @Override
  public Object updateHeartRate(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new ClearUploadedTask(this, day),
        $completion);
  }

  @Override
  public Object updateSteps(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new MarkUploadedTask(this, day),
        $completion);
  }

  @Override
  public Object updateSleep(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new SetUploadedTask(this, day),
        $completion);
  }

  @Override
  public Object updateStress(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new HistoryFlagUpdateCallable(this, day),
        $completion);
  }

  @Override
  public Object updateSpo2(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new MarkPendingByDateCallable(this, day),
        $completion);
  }

  @Override
  public Object updateTemperature(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new MarkSyncedByDateCallable(this, day),
        $completion);
  }

  @Override
  public Object updateBloodPressure(final Date day, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new SetFlagAndDateTask(this, day),
        $completion);
  }

  /**
   * A blocking read, unlike the suspending writes. Room rejects it on the main thread unless the
   * database allows main-thread queries.
   */
  @Override
  public DataSync getDataSync(final Date day) {
    final String _sql = "SELECT * FROM DataSync WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    DateRangeBinder.bindTimestampRange(converters, day, "value", _statement, _argIndex);
    // Throws if called from within a suspending Room transaction, which this blocking path does
    // not support.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfMultiSport = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSport");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfBloodPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodPressure");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress");
      final int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks");
      final DataSync _result;
      // Only the first row is read; null is returned when the date has no row.
      if (_cursor.moveToFirst()) {
        final long _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        final Date _tmpDate = new Date(_tmp_1);
        final boolean _tmpSleep;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSleep);
        // Any nonzero integer reads as true, so a stored 2 still means true; only 0 is false.
        _tmpSleep = _tmp_2 != 0;
        final boolean _tmpSteps;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSteps);
        _tmpSteps = _tmp_3 != 0;
        final boolean _tmpHeartRate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHeartRate);
        _tmpHeartRate = _tmp_4 != 0;
        final boolean _tmpMultiSport;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMultiSport);
        _tmpMultiSport = _tmp_5 != 0;
        final boolean _tmpSpo2;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSpo2);
        _tmpSpo2 = _tmp_6 != 0;
        final boolean _tmpTemperature;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfTemperature);
        _tmpTemperature = _tmp_7 != 0;
        final boolean _tmpBloodPressure;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfBloodPressure);
        _tmpBloodPressure = _tmp_8 != 0;
        final boolean _tmpStress;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfStress);
        _tmpStress = _tmp_9 != 0;
        final boolean _tmpTasks;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfTasks);
        _tmpTasks = _tmp_10 != 0;
        // The argument order must match the DataSync constructor; the nine booleans are adjacent,
        // so swapping two of them would still compile.
        _result = new DataSync(_tmpDate,_tmpSleep,_tmpSteps,_tmpHeartRate,_tmpMultiSport,_tmpSpo2,_tmpTemperature,_tmpBloodPressure,_tmpStress,_tmpTasks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
