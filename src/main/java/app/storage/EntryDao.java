package app.storage;

import androidx.lifecycle.LiveData;

import api.request.HeartRate;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Every method except observeEntriesInRange and flowEntriesByName takes a continuation as its last
 * argument, and the continuation's type parameter gives the result type.
 */
public interface EntryDao {
    Object listAllEntries(Continuation<? super List<HeartRate>> continuation);

    Object insertEntry(HeartRate entry, Continuation<? super Unit> continuation);

    Object deleteEntry(HeartRate entry, Continuation<? super Unit> continuation);

    Object getEntryByDateAndName(Date date, String name, Continuation<? super HeartRate> continuation);

    Object getEntriesInRange(Date start, Date end, String name, Continuation<? super List<HeartRate>> continuation);

    Object getEntriesByName(String name, Continuation<? super List<HeartRate>> continuation);

    Object getRecentEntries(Continuation<? super List<HeartRate>> continuation);

    LiveData<List<HeartRate>> observeEntriesInRange(Date start, Date end);

    Object getEntriesByDate(Date date, Continuation<? super List<HeartRate>> continuation);

    Object getEntryDates(Date start, Date end, Continuation<? super List<? extends Date>> continuation);

    Object countEntriesBetween(Date start, Date end, Continuation<? super Integer> continuation);

    /**
     * Unlike getEntriesByName, this count is limited to the start–end range as well as to the
     * name.
     */
    Object countEntriesByName(Date start, Date end, String name, Continuation<? super Integer> continuation);

    Flow<HeartRate> flowEntriesByName(String name);

}
