package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Spo2;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Reads, inserts and deletes Spo2 session records; this interface has no update method.
 */
public abstract interface BloodPressureDao
{
  public abstract Object getAllSessions(Continuation<? super List<Spo2>> paramContinuation);
  
  /**
   * Counts the records whose date falls between the two given dates.
   */
  public abstract Object countSessionsBetween(Date paramDate1, Date paramDate2, Continuation<? super Integer> paramContinuation);
  
  public abstract Object getSessionsForSource(String paramString, Continuation<? super List<Spo2>> paramContinuation);
  
  public abstract Object getSessionDatesBetween(Date paramDate1, Date paramDate2, Continuation<? super List<? extends Date>> paramContinuation);
  
  public abstract Object getSessionOn(Date paramDate, String paramString, Continuation<? super Spo2> paramContinuation);
  
  public abstract Object getSessionsSnapshot(Continuation<? super List<Spo2>> paramContinuation);
  
  public abstract Object getSessionsBetweenFor(Date paramDate1, Date paramDate2, String paramString, Continuation<? super List<Spo2>> paramContinuation);
  
  public abstract LiveData<List<Spo2>> observeSessionsBetween(Date paramDate1, Date paramDate2);
  
  public abstract Object insertSession(Spo2 paramSpo2, Continuation<? super Unit> paramContinuation);
  
  public abstract Object deleteSession(Spo2 paramSpo2, Continuation<? super Unit> paramContinuation);
  
  /**
   * The String selects which records are observed.
   */
  public abstract Flow<Spo2> observeSessionsFor(String paramString);
}
