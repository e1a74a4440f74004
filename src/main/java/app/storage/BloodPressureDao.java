package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Spo2;
import nn.c_2;
import qm.n_2;
import tm.d_2;

import java.util.Date;
import java.util.List;

/**
 * Reads, inserts and deletes Spo2 session records; this interface has no update method.
 */
public abstract interface BloodPressureDao
{
  public abstract Object getAllSessions(d_2<? super List<Spo2>> paramContinuation);
  
  /**
   * Counts the records whose date falls between the two given dates.
   */
  public abstract Object countSessionsBetween(Date paramDate1, Date paramDate2, d_2<? super Integer> paramContinuation);
  
  public abstract Object getSessionsForSource(String paramString, d_2<? super List<Spo2>> paramContinuation);
  
  public abstract Object getSessionDatesBetween(Date paramDate1, Date paramDate2, d_2<? super List<? extends Date>> paramContinuation);
  
  public abstract Object getSessionOn(Date paramDate, String paramString, d_2<? super Spo2> paramContinuation);
  
  public abstract Object getSessionsSnapshot(d_2<? super List<Spo2>> paramContinuation);
  
  public abstract Object getSessionsBetweenFor(Date paramDate1, Date paramDate2, String paramString, d_2<? super List<Spo2>> paramContinuation);
  
  public abstract LiveData<List<Spo2>> observeSessionsBetween(Date paramDate1, Date paramDate2);
  
  public abstract Object insertSession(Spo2 paramSpo2, d_2<? super n_2> paramContinuation);
  
  public abstract Object deleteSession(Spo2 paramSpo2, d_2<? super n_2> paramContinuation);
  
  /**
   * The String selects which records are observed.
   */
  public abstract c_2<Spo2> observeSessionsFor(String paramString);
}
