package app.storage;

import androidx.lifecycle.LiveData;

import api.request.DailyOptimizer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Stores and reads DailyOptimizer records; observeBetween returns LiveData, while the other
 * methods deliver results through their continuation.
 */
public abstract interface ReadingDao
{
  public abstract Object insert(DailyOptimizer paramDailyOptimizer, Continuation<? super Unit> paramContinuation);
  
  public abstract Object delete(DailyOptimizer paramDailyOptimizer, Continuation<? super Unit> paramContinuation);
  
  public abstract LiveData<List<DailyOptimizer>> observeBetween(Date paramDate1, Date paramDate2, String paramString);
  
  public abstract Object getByDate(Date paramDate, String paramString, Continuation<? super DailyOptimizer> paramContinuation);
}
