package app.storage;

import api.request.DataSync;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;

/**
 * getSyncFor is the only method here without a Continuation; the rest finish through the one they
 * are given.
 */
public interface DataSyncDao {

    DataSync getSyncFor(Date day);

    Object insert(DataSync sync, Continuation<? super Unit> cont);

    Object updateTasks(Date day, Continuation cont);

    Object clearTasks(Continuation cont);

    Object updateMultiSport(Date day, Continuation cont);

    Object updateHeartRate(Date day, Continuation cont);

    Object updateSteps(Date day, Continuation cont);

    Object updateSleep(Date day, Continuation cont);

    Object updateStress(Date day, Continuation cont);

    Object updateSpo2(Date day, Continuation cont);

    Object updateTemperature(Date day, Continuation cont);

    Object updateBloodPressure(Date day, Continuation cont);
}
