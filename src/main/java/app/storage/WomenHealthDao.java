package app.storage;

import api.request.CycleDay;

import caldabex.reflex.db.entity.WomenHealthLog;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Store for CycleDay entries and WomenHealthLog records. getAllRecords, getDates and
 * getEntryByDate take no Continuation, so they return directly on the caller's thread instead of
 * suspending.
 */
public interface WomenHealthDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    List getAllRecords();

    Object getAll(Continuation<? super List<CycleDay>> continuation);

    List<Date> getDates();

    CycleDay getEntryByDate(Date date);

    Object getLogByDate(Date date, Continuation<? super WomenHealthLog> continuation);

    Object insertAll(List<CycleDay> list, Continuation<? super Unit> continuation);

    Object findByDate(Date date, Continuation continuation);

    kotlinx.coroutines.flow.Flow<List<CycleDay>> observeAll();

    Object updateLog(Date date, WomenHealthLog womenHealthLog, boolean uploaded, Continuation<? super Unit> continuation);

    Object updateValueForDate(int value, Date date, Continuation<? super Unit> continuation);
}
