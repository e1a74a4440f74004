package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import api.request.BloodPressureRecord;
import api.request.DailyEntry;
import app.health.json.HealthJsonConverter;
import ja.x7_2;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import s2.k_2;
import s2.s_2;
import s2.u_2;
import kotlin.coroutines.Continuation;
import u2.b_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes BloodPressureRecord rows in the `BloodPressure` table. A row is matched by its
 * date timestamp together with its product, as the UPDATE's WHERE clause shows. Details are stored
 * as Gson JSON text and uploaded as 0 or 1.
 */
public final class BloodPressureDaoImpl
  implements UsageSessionDao
{
  public final s_2 db;
  
  public final k_2 insertAdapter;
  
  public final k_2 updateAdapter;
  
  public final HealthJsonConverter converter = new HealthJsonConverter();
  
  public BloodPressureDaoImpl(s_2 paramRoomDatabase)
  {
    db = paramRoomDatabase;
    // INSERT OR REPLACE means a row that breaks a uniqueness constraint replaces the existing row
    // instead of failing.
    insertAdapter = new k_2(paramRoomDatabase)
    {
      @Override
      public final void e(w2.e_2 paramStatement, Object paramObject)
      {
        BloodPressureRecord localRecord = (BloodPressureRecord)paramObject;
        paramStatement.T(1, BloodPressureDaoImpl.this.converter.dateToTimestamp(localRecord.date));
        String localProduct = localRecord.product;
        // A null product is bound as SQL NULL, not as an empty string.
        if (localProduct == null) {
          paramStatement.n0(2);
        } else {
          paramStatement.z(2, localProduct);
        }
        TreeMap<Long, DailyEntry> localDetails = localRecord.details;
        // Gson writes a null map as the text "null", so this column is never bound as SQL NULL
        // here.
        String localJson = new Gson().toJson(localDetails);
        paramStatement.z(3, localJson);
        // Booleans are stored as 1 or 0; the readers below treat any non-zero value as true.
        paramStatement.T(4, (long)(localRecord.uploaded ? 1 : 0));
      }
      
      @Override
      public final String c()
      {
        return "INSERT OR REPLACE INTO `BloodPressure` (`date`,`product`,`details`,`uploaded`) VALUES (?,?,?,?)";
      }
    };
    // UPDATE OR ABORT matched on date and product. The SET and WHERE values come from the same
    // record, so this can rewrite details and uploaded but never move a row to another date or
    // product.
    updateAdapter = new k_2(paramRoomDatabase)
    {
      @Override
      public final void e(w2.e_2 paramStatement, Object paramObject)
      {
        BloodPressureRecord localRecord = (BloodPressureRecord)paramObject;
        paramStatement.T(1, BloodPressureDaoImpl.this.converter.dateToTimestamp(localRecord.date));
        String localProduct = localRecord.product;
        if (localProduct == null) {
          paramStatement.n0(2);
        } else {
          paramStatement.z(2, localProduct);
        }
        TreeMap<Long, DailyEntry> localDetails = localRecord.details;
        String localJson = new Gson().toJson(localDetails);
        paramStatement.z(3, localJson);
        paramStatement.T(4, (long)(localRecord.uploaded ? 1 : 0));
        // WHERE clause: primary key of the row being updated
        paramStatement.T(5, BloodPressureDaoImpl.this.converter.dateToTimestamp(localRecord.date));
        String localKeyProduct = localRecord.product;
        // With a null product the WHERE becomes `product = NULL`, which SQL never treats as true,
        // so no row is updated.
        if (localKeyProduct == null) {
          paramStatement.n0(6);
        } else {
          paramStatement.z(6, localKeyProduct);
        }
      }
      
      @Override
      public final String c()
      {
        return "UPDATE OR ABORT `BloodPressure` SET `date` = ?,`product` = ?,`details` = ?,`uploaded` = ? WHERE `date` = ? AND `product` = ?";
      }
    };
    new AtomicBoolean(false);
  }
  
  @Override
  public final Object insertSession(final BloodPressureRecord paramBloodPressureRecord, Continuation<? super Unit> paramContinuation)
  {
    return x7_2.c(db, new Callable<Unit>()
    {
      @Override
      public final Unit call()
      {
        // l() sits in finally so it runs even when the insert throws; p() is skipped in that case.
        db.c();
        try
        {
          insertAdapter.h(paramBloodPressureRecord);
          db.p();
          return Unit.INSTANCE;
        }
        finally
        {
          db.l();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object updateSession(final BloodPressureRecord paramBloodPressureRecord, Continuation<? super Unit> paramContinuation)
  {
    return x7_2.c(db, new Callable<Unit>()
    {
      @Override
      public final Unit call()
      {
        db.c();
        try
        {
          // An update that matches no row leaves the table unchanged and does not insert one.
          updateAdapter.f(paramBloodPressureRecord);
          db.p();
          return Unit.INSTANCE;
        }
        finally
        {
          db.l();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object countSessionsBetween(Date paramDate1, Date paramDate2, Continuation<? super Integer> paramContinuation)
  {
    // BETWEEN includes both ends, so a record dated exactly at paramDate2 is counted.
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT COUNT(BloodPressure.date) FROM BloodPressure WHERE date BETWEEN ? AND ?", 2);
    DateBindings.bindDate(converter, paramDate1, localRoomSQLiteQuery, 1);
    // The end date is bound through getTime() rather than the converter, so a null paramDate2
    // throws NullPointerException here.
    localRoomSQLiteQuery.T(2, paramDate2.getTime());
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<Integer>()
    {
      @Override
      public final Integer call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        try
        {
          // COUNT always yields exactly one row, so an empty range returns 0, not null.
          return localCursor.moveToFirst() && !localCursor.isNull(0) ? Integer.valueOf(localCursor.getInt(0)) : null;
        }
        finally
        {
          // Both the cursor and the query are released on every path, including when reading
          // throws.
          localCursor.close();
          localRoomSQLiteQuery.n();
        }
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getAllSessions(Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure", 0);
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          // Columns are looked up by name, so the column order of SELECT * does not matter.
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext())
          {
            // The stored date is read back as epoch milliseconds into a Date.
            Date localDate = new Date(localCursor.getLong(i));
            String str2 = localCursor.isNull(j) ? null : localCursor.getString(j);
            String str1 = null;
            // A NULL details column is passed on as null, and parseDayEvents decides what that
            // becomes.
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
          localRoomSQLiteQuery.n();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionDatesBetween(Date paramDate1, Date paramDate2, Continuation<? super List<? extends Date>> paramContinuation)
  {
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT BloodPressure.date FROM BloodPressure WHERE date BETWEEN ? AND ?", 2);
    CheckedDateBindings.bindDate(converter, paramDate1, "value", localRoomSQLiteQuery, 1);
    localRoomSQLiteQuery.T(2, paramDate2.getTime());
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<List<Date>>()
    {
      @Override
      public final List<Date> call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        ArrayList<Date> localArrayList;
        try
        {
          localArrayList = new ArrayList<>(localCursor.getCount());
          while (localCursor.moveToNext()) {
            // Only the date column is selected, so it is always at index 0.
            localArrayList.add(new Date(localCursor.getLong(0)));
          }
        }
        finally
        {
          localCursor.close();
          localRoomSQLiteQuery.n();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionOn(Date paramDate, String paramString, Continuation<? super BloodPressureRecord> paramContinuation)
  {
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure WHERE date = ? AND product = ?", 2);
    DateBindings.bindDate(converter, paramDate, localRoomSQLiteQuery, 1);
    // A null product matches nothing because `product = NULL` is never true, so the result is then
    // null.
    if (paramString == null) {
      localRoomSQLiteQuery.n0(2);
    } else {
      localRoomSQLiteQuery.z(2, paramString);
    }
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<BloodPressureRecord>()
    {
      @Override
      public final BloodPressureRecord call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        BloodPressureRecord localObject;
        try
        {
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
          localObject = null;
          // Only the first row is read, and null is returned when no row matches.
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
          localRoomSQLiteQuery.n();
        }
        return localObject;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionsBetweenFor(Date paramDate1, Date paramDate2, String paramString, Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // Both ends of the date range are inclusive, and a null product yields an empty list.
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure WHERE date BETWEEN ? AND ? AND product = ?", 3);
    DateBindings.bindDate(converter, paramDate1, localRoomSQLiteQuery, 1);
    CheckedDateBindings.bindDate(converter, paramDate2, "value", localRoomSQLiteQuery, 2);
    if (paramString == null) {
      localRoomSQLiteQuery.n0(3);
    } else {
      localRoomSQLiteQuery.z(3, paramString);
    }
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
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
          localRoomSQLiteQuery.n();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionsForSource(String paramString, Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // Only rows with uploaded exactly 0 for this one product are returned.
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure WHERE uploaded = 0 AND product= ?", 1);
    if (paramString == null) {
      localRoomSQLiteQuery.n0(1);
    } else {
      localRoomSQLiteQuery.z(1, paramString);
    }
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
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
          localRoomSQLiteQuery.n();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final Object getSessionsSnapshot(Continuation<? super List<BloodPressureRecord>> paramContinuation)
  {
    // Same filter as getSessionsForSource but across every product, including rows whose product
    // is NULL.
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure WHERE uploaded = 0", 0);
    CancellationSignal localCancellationSignal = new CancellationSignal();
    return x7_2.b(db, localCancellationSignal, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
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
          localRoomSQLiteQuery.n();
        }
        return localArrayList;
      }
    }, paramContinuation);
  }
  
  @Override
  public final LiveData<List<BloodPressureRecord>> observeSessionsBetween(Date paramDate1, Date paramDate2)
  {
    // Unlike the one-shot queries, this callable may run many times, so the query must stay bound
    // after each run.
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure WHERE date BETWEEN ? AND ?", 2);
    DateBindings.bindDate(converter, paramDate1, localRoomSQLiteQuery, 1);
    DateBindings.bindDate(converter, paramDate2, localRoomSQLiteQuery, 2);
    return db.e.c(new String[] { "BloodPressure" }, new Callable<List<BloodPressureRecord>>()
    {
      @Override
      public final List<BloodPressureRecord> call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        ArrayList<BloodPressureRecord> localArrayList;
        try
        {
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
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
          // Only the cursor is closed here, because the query is needed again on the next run.
          localCursor.close();
        }
        return localArrayList;
      }
      
      // The query is re-run on every invalidation, so it is released only once the callable is collected.
      @Override
      public final void finalize()
      {
        localRoomSQLiteQuery.n();
      }
    });
  }
  
  @Override
  public final Flow<BloodPressureRecord> observeSessionsFor(String paramString)
  {
    return b0.e_2.j(queryLatest(paramString));
  }
  
  public final Flow<BloodPressureRecord> queryLatest(String paramString)
  {
    // Ordering by date descending and taking one row gives the newest record for the product, or
    // null when it has none.
    final u_2 localRoomSQLiteQuery = u_2.c("SELECT * FROM BloodPressure WHERE product = ? ORDER BY date DESC LIMIT 1", 1);
    if (paramString == null) {
      localRoomSQLiteQuery.n0(1);
    } else {
      localRoomSQLiteQuery.z(1, paramString);
    }
    return x7_2.a(db, new String[] { "BloodPressure" }, new Callable<BloodPressureRecord>()
    {
      @Override
      public final BloodPressureRecord call()
      {
        Cursor localCursor = db.o(localRoomSQLiteQuery);
        BloodPressureRecord localObject;
        try
        {
          int i = b_2.a(localCursor, "date");
          int j = b_2.a(localCursor, "product");
          int k = b_2.a(localCursor, "details");
          int m = b_2.a(localCursor, "uploaded");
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
      
      // The query is released here rather than after each call, because every run of the callable
      // reuses it.
      @Override
      public final void finalize()
      {
        localRoomSQLiteQuery.n();
      }
    });
  }
}
