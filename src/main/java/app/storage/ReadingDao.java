package app.storage;

import androidx.lifecycle.LiveData;

import api.request.DailyOptimizer;
import qm.n_2;
import tm.d_2;

import java.util.Date;
import java.util.List;

/**
 * Stores and reads DailyOptimizer records; observeBetween returns LiveData, while the other
 * methods deliver results through their continuation.
 */
public abstract interface ReadingDao
{
  public abstract Object insert(DailyOptimizer paramDailyOptimizer, d_2<? super n_2> paramContinuation);
  
  public abstract Object delete(DailyOptimizer paramDailyOptimizer, d_2<? super n_2> paramContinuation);
  
  public abstract LiveData<List<DailyOptimizer>> observeBetween(Date paramDate1, Date paramDate2, String paramString);
  
  public abstract Object getByDate(Date paramDate, String paramString, d_2<? super DailyOptimizer> paramContinuation);
}
