package app.storage;

import androidx.lifecycle.LiveData;

import api.request.HeartRate;
import nn.c_2;
import qm.n_2;
import tm.d_2;

import java.util.Date;
import java.util.List;

/**
 * Every method except observeEntriesInRange and flowEntriesByName takes a continuation as its last
 * argument, and the continuation's type parameter gives the result type.
 */
public interface EntryDao {
    Object listAllEntries(d_2<? super List<HeartRate>> continuation);

    Object insertEntry(HeartRate entry, d_2<? super n_2> continuation);

    Object deleteEntry(HeartRate entry, d_2<? super n_2> continuation);

    Object getEntryByDateAndName(Date date, String name, d_2<? super HeartRate> continuation);

    Object getEntriesInRange(Date start, Date end, String name, d_2<? super List<HeartRate>> continuation);

    Object getEntriesByName(String name, d_2<? super List<HeartRate>> continuation);

    Object getRecentEntries(d_2<? super List<HeartRate>> continuation);

    LiveData<List<HeartRate>> observeEntriesInRange(Date start, Date end);

    Object getEntriesByDate(Date date, d_2<? super List<HeartRate>> continuation);

    Object getEntryDates(Date start, Date end, d_2<? super List<? extends Date>> continuation);

    Object countEntriesBetween(Date start, Date end, d_2<? super Integer> continuation);

    /**
     * Unlike getEntriesByName, this count is limited to the start–end range as well as to the
     * name.
     */
    Object countEntriesByName(Date start, Date end, String name, d_2<? super Integer> continuation);

    c_2<HeartRate> flowEntriesByName(String name);

}
