/*
 * Room data access for the BloodPressure table, mapping BloodPressureRecord objects to rows of
 * date, product, details and uploaded. Writes go through two statement adapters built in the
 * constructor, and each write runs inside its own transaction on Room's coroutine executor.
 * One-shot reads acquire a pooled RoomSQLiteQuery, map each cursor row back into a record, and
 * release the query in a finally block. The LiveData and Flow reads keep their query bound across
 * re-runs triggered by changes to the table. The shared converter turns a record's date into the
 * stored long on write and parses the details column back into a map on read.
 */
package app.storage;

import kotlinx.coroutines.flow.FlowKt;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import api.request.BloodPressureRecord;
import api.request.DailyEntry;
import app.health.json.HealthJsonConverter;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Implements UsageSessionDao for blood-pressure records. Methods taking a Continuation are suspend
 * functions seen from Java: their Object result is whatever CoroutinesRoom.execute hands back for
 * the suspended call.
 */
public final class BloodPressureDaoImpl
  implements UsageSessionDao
{
  /**
   * Database used for transactions, queries and invalidation tracking; the anonymous adapters and
   * callables below all reach it through this field.
   */
  public final RoomDatabase db;
  
  /**
   * Binds a record's four columns into the INSERT OR REPLACE statement; built once and reused for
   * every insert.
   */
  public final EntityInsertionAdapter insertAdapter;
  
  /**
   * Binds a record into the UPDATE statement, where parameters 5 and 6 carry the key values for
   * the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;
  
  /**
   * One converter instance per DAO, used by both adapters' bind methods, by the date binders, and
   * by every row mapper to parse the details JSON.
   */
  public final HealthJsonConverter converter = new HealthJsonConverter();
  
  public BloodPressureDaoImpl(RoomDatabase paramRoomDatabase)
  {
    db = paramRoomDatabase;
    insertAdapter = new EntityInsertionAdapter(paramRoomDatabase)
    {
      @Override
      public final void bind(androidx.sqlite.db.SupportSQLiteStatement paramStatement, Object paramObject)
      {
        BloodPressureRecord localRecord = (BloodPressureRecord)paramObject;
        // Parameter 1 is the date as a long; the read paths rebuild it with new Date(long), so
        // this value is treated as epoch milliseconds.
        paramStatement.bindLong(1, BloodPressureDaoImpl.this.converter.toEpochMillis(localRecord.date));
        String localProduct = localRecord.product;
        // A null product is stored as SQL NULL rather than as an empty string.
        if (localProduct == null) {
          paramStatement.bindNull(2);
        } else {
          paramStatement.bindString(2, localProduct);
        }
        TreeMap<Long, DailyEntry> localDetails = localRecord.details;
        // Gson writes the map as JSON text keyed by the Long map keys; a null map yields the text
        // null, so column 3 is never bound to SQL NULL here.
        String localJson = new Gson().toJson(localDetails);
        paramStatement.bindString(3, localJson);
        // Stored as 1 or 0; the readers below treat any non-zero value as true.
        paramStatement.bindLong(4, (long)(localRecord.uploaded ? 1 : 0));
      }
      
      @Override
      public final String createQuery()
      {
        // OR REPLACE means a row that breaks a uniqueness constraint is deleted and this one
        // written, so insertSession also behaves as an upsert.
        return "INSERT OR REPLACE INTO `BloodPressure` (`date`,`product`,`details`,`uploaded`) VALUES (?,?,?,?)";
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter(paramRoomDatabase)
    {
      @Override
      public final void bind(androidx.sqlite.db.SupportSQLiteStatement paramStatement, Object paramObject)
      {
        BloodPressureRecord localRecord = (BloodPressureRecord)paramObject;
        // Parameters 1 to 4 repeat the insert bindings in the same order as the SET list.
        paramStatement.bindLong(1, BloodPressureDaoImpl.this.converter.toEpochMillis(localRecord.date));
        String localProduct = localRecord.product;
        if (localProduct == null) {
          paramStatement.bindNull(2);
        } else {
          paramStatement.bindString(2, localProduct);
        }
        TreeMap<Long, DailyEntry> localDetails = localRecord.details;
        String localJson = new Gson().toJson(localDetails);
        paramStatement.bindString(3, localJson);
        paramStatement.bindLong(4, (long)(localRecord.uploaded ? 1 : 0));
        // WHERE clause: primary key of the row being updated
        paramStatement.bindLong(5, BloodPressureDaoImpl.this.converter.toEpochMillis(localRecord.date));
        String localKeyProduct = localRecord.product;
        // With a null product the WHERE clause becomes product = NULL, which SQL never evaluates
        // as true, so such a record updates no row.
        if (localKeyProduct == null) {
          paramStatement.bindNull(6);
        } else {
          paramStatement.bindString(6, localKeyProduct);
        }
      }
      
      @Override
      public final String createQuery()
      {
        // OR ABORT makes a constraint conflict abort this statement and throw, which skips
        // setTransactionSuccessful in updateSession.
        return "UPDATE OR ABORT `BloodPressure` SET `date` = ?,`product` = ?,`details` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
      }
    };
    new AtomicBoolean(false);
  }
  
  @Override
  public final Object insertSession(final BloodPressureRecord paramBloodPressureRecord, Continuation<? super Unit> paramContinuation)
  {
    // The true flag asks Room to run the callable in a transaction context; the explicit begin and
    // end below wrap the single insert.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>()
    {
      @Override
      public final Unit call()
      {
        db.beginTransaction();
        try
        {
          insertAdapter.insert(paramBloodPressureRecord);
          // Marked successful only after insert returns; if insert throws, endTransaction in the
          // finally block rolls the write back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          db.endTransaction();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object updateSession(final BloodPressureRecord paramBloodPressureRecord, Continuation<? super Unit> paramContinuation)
  {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>()
    {
      @Override
      public final Unit call()
      {
        db.beginTransaction();
        try
        {
          // handle binds the record and executes the UPDATE; a record with no matching row changes
          // nothing and raises no error.
          updateAdapter.handle(paramBloodPressureRecord);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          db.endTransaction();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object countSessionsBetween(Date paramDate1, Date paramDate2, Continuation<? super Integer> paramContinuation)
  {
    // COUNT(date) counts rows whose date is not null, and BETWEEN is inclusive: with bounds 1000
    // and 2000, rows dated 1000, 1500 and 2000 all count.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(BloodPressure.date) FROM BloodPressure WHERE date BETWEEN ? AND ?", 2);
    SingleDateBinder.bindTimestamp(converter, paramDate1, localRoomSQLiteQuery, 1);
    // The upper bound is the raw getTime value, so a null second date throws NullPointerException
    // before any query runs.
    localRoomSQLiteQuery.bindLong(2, paramDate2.getTime());
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<Integer>()
    {
      @Override
      public final Integer call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        try
        {
          // The result is null only when there is no first row or its value is SQL NULL; otherwise
          // the count is boxed as an Integer.
          return localCursor.moveToFirst() && !localCursor.isNull(0) ? Integer.valueOf(localCursor.getInt(0)) : null;
        }
        finally
        {
          localCursor.close();
          // The cursor is closed first, then the query is returned to Room's pool; the query
          // object must not be used after release.
          localRoomSQLiteQuery.release();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getAllSessions(Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // With an argument count of 0 nothing is bound, and the whole table is read.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure", 0);
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          // Column indices are looked up by name once per query; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          // getCount presizes the list to the number of matched rows.
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            // A SQL NULL details column passes null to parseDayEvents, which alone decides the
            // resulting map.
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localArrayList.add(new BloodPressureRecord(localDate, str2, localTreeMap, bool));
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.release();
        }
        // Returned after the finally block, so the cursor and query are already released when the
        // caller sees the list; an empty table gives an empty list.
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionDatesBetween(Date paramDate1, Date paramDate2, Continuation<? super List<? extends Date>> paramContinuation)
  {
    // Only the date column is selected, so the loop reads column 0 directly without a name lookup.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT BloodPressure.date FROM BloodPressure WHERE date BETWEEN ? AND ?", 2);
    // DateRangeBinder binds the lower bound at index 1 with the extra string argument; the upper
    // bound at index 2 is the raw epoch milliseconds.
    DateRangeBinder.bindTimestampRange(converter, paramDate1, "value", localRoomSQLiteQuery, 1);
    localRoomSQLiteQuery.bindLong(2, paramDate2.getTime());
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<List<Date>>()
    {
      @Override
      public final List<Date> call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        ArrayList<Date> localArrayList;
        try
        {
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext()) {
            // Each stored long becomes a Date in query order; no ORDER BY is given, so the order
            // is whatever SQLite returns.
            localArrayList.add(new Date(localCursor.getLong(0)));
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.release();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionOn(Date paramDate, String paramString, Continuation<? super BloodPressureRecord> paramContinuation)
  {
    // Exact-match lookup on both date and product; only the first matching row is mapped.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure WHERE date = ? AND product = ?", 2);
    SingleDateBinder.bindTimestamp(converter, paramDate, localRoomSQLiteQuery, 1);
    // A null product binds NULL, and product = NULL matches no row in SQL, so the lookup then
    // yields null.
    if (paramString == null) {
      localRoomSQLiteQuery.bindNull(2);
    } else {
      localRoomSQLiteQuery.bindString(2, paramString);
    }
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<BloodPressureRecord>()
    {
      @Override
      public final BloodPressureRecord call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        BloodPressureRecord localObject;
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          localObject = null;
          // When no row matches, localObject stays null, which becomes the suspend result.
          if (localCursor.moveToFirst())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localObject = new BloodPressureRecord(localDate, str2, localTreeMap, bool);
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.release();
        }
        return localObject;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionsBetweenFor(Date paramDate1, Date paramDate2, String paramString, Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // Three parameters in order: the lower date, the upper date and the product.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure WHERE date BETWEEN ? AND ? AND product = ?", 3);
    SingleDateBinder.bindTimestamp(converter, paramDate1, localRoomSQLiteQuery, 1);
    // The upper bound goes through DateRangeBinder at index 2, while the lower bound uses
    // SingleDateBinder at index 1.
    DateRangeBinder.bindTimestampRange(converter, paramDate2, "value", localRoomSQLiteQuery, 2);
    if (paramString == null) {
      localRoomSQLiteQuery.bindNull(3);
    } else {
      localRoomSQLiteQuery.bindString(3, paramString);
    }
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localArrayList.add(new BloodPressureRecord(localDate, str2, localTreeMap, bool));
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.release();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionsForSource(String paramString, Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // Selects rows not yet uploaded for one product, matching the 0 the adapters write for false.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure WHERE uploaded = 0 AND product= ?", 1);
    if (paramString == null) {
      localRoomSQLiteQuery.bindNull(1);
    } else {
      localRoomSQLiteQuery.bindString(1, paramString);
    }
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localArrayList.add(new BloodPressureRecord(localDate, str2, localTreeMap, bool));
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.release();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionsSnapshot(Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // Uses the same pending filter as getSessionsForSource but across every product.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure WHERE uploaded = 0", 0);
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localArrayList.add(new BloodPressureRecord(localDate, str2, localTreeMap, bool));
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.release();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final LiveData<List<BloodPressureRecord>> observeSessionsBetween(Date paramDate1, Date paramDate2)
  {
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure WHERE date BETWEEN ? AND ?", 2);
    SingleDateBinder.bindTimestamp(converter, paramDate1, localRoomSQLiteQuery, 1);
    SingleDateBinder.bindTimestamp(converter, paramDate2, localRoomSQLiteQuery, 2);
    // The callable is re-run whenever the BloodPressure table is invalidated while the LiveData is
    // active, so each write through this DAO produces a fresh list.
    return db.getInvalidationTracker().createLiveData(new String[] { "BloodPressure" }, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localArrayList.add(new BloodPressureRecord(localDate, str2, localTreeMap, bool));
          }
        }
        finally
        {
          // Each run opens its own cursor and closes it here, so no cursor outlives one emission.
          localCursor.close();
        }
        return localArrayList;
      }
      
      // The query is re-run on every invalidation, so it is released only once the callable is collected.
      @Override
      public final void finalize()
      {
        localRoomSQLiteQuery.release();
      }
    });
  }
  
  @Override
  public final Flow<BloodPressureRecord> observeSessionsFor(String paramString)
  {
    // distinctUntilChanged drops an emission equal, by equals, to the previous one, so a write to
    // another product's rows that re-runs the query without changing this product's newest record
    // is not emitted again.
    return FlowKt.distinctUntilChanged(queryLatest(paramString));
  }
  
  /**
   * Emits the newest record for the product, or null when it has none, and re-queries whenever the
   * BloodPressure table changes; the false flag runs the query outside a transaction.
   */
  public final Flow<BloodPressureRecord> queryLatest(String paramString)
  {
    // ORDER BY date DESC LIMIT 1 picks the largest stored date: with rows at 1000 and 2000, the
    // row at 2000 is emitted.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM BloodPressure WHERE product = ? ORDER BY date DESC LIMIT 1", 1);
    if (paramString == null) {
      localRoomSQLiteQuery.bindNull(1);
    } else {
      localRoomSQLiteQuery.bindString(1, paramString);
    }
    return CoroutinesRoom.createFlow(db, false, new String[] { "BloodPressure" }, new Callable<BloodPressureRecord>()
    {
      @Override
      public final BloodPressureRecord call()
      {
        // Each re-run reads through the same bound query, so the product filter stays fixed for
        // the life of the Flow.
        Cursor localCursor = db.query(localRoomSQLiteQuery);
        BloodPressureRecord localObject;
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow(localCursor, "date");
          int j = CursorUtil.getColumnIndexOrThrow(localCursor, "product");
          int k = CursorUtil.getColumnIndexOrThrow(localCursor, "details");
          int m = CursorUtil.getColumnIndexOrThrow(localCursor, "uploaded");
          localObject = null;
          if (localCursor.moveToFirst())
          {
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            if (!localCursor.isNull(k)) {
              str1 = localCursor.getString(k);
            }
            TreeMap<Long, DailyEntry> localTreeMap = converter.parseDayEvents(str1);
            boolean bool = localCursor.getInt(m) != 0;
            localObject = new BloodPressureRecord(localDate, str2, localTreeMap, bool);
          }
        }
        finally
        {
          localCursor.close();
        }
        return localObject;
      }
      
      @Override
      public final void finalize()
      {
        // The pooled query outlives every collection of the Flow and goes back to the pool only
        // here.
        localRoomSQLiteQuery.release();
      }
    });
  }
}
