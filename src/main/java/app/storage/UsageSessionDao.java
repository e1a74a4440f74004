package app.storage;

import androidx.lifecycle.LiveData;

import api.request.BloodPressureRecord;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Every entry here is a BloodPressureRecord. Queries select records by a date range, by a source,
 * or by both.
 */
public interface UsageSessionDao {
    Object countSessionsBetween(Date from, Date to, Continuation<? super Integer> continuation);

    Object deleteSession(BloodPressureRecord record, Continuation<? super Unit> continuation);

    Object getAllSessions(Continuation<? super List<BloodPressureRecord>> continuation);

    /**
     * Returns only the dates of the matching records, not the records themselves.
     */
    Object getSessionDatesBetween(Date from, Date to, Continuation<? super List<? extends Date>> continuation);

    Object getSessionOn(Date date, String source, Continuation<? super BloodPressureRecord> continuation);

    Object getSessionsBetweenFor(Date from, Date to, String source, Continuation<? super List<BloodPressureRecord>> continuation);

    Object getSessionsForSource(String source, Continuation<? super List<BloodPressureRecord>> continuation);

    Object getSessionsSnapshot(Continuation<? super List<BloodPressureRecord>> continuation);

    Object insertSession(BloodPressureRecord record, Continuation<? super Unit> continuation);

    /**
     * LiveData form of the date-range query, with no source filter.
     */
    LiveData<List<BloodPressureRecord>> observeSessionsBetween(Date from, Date to);

    Flow<BloodPressureRecord> observeSessionsFor(String source);
}
