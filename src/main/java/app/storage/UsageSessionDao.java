package app.storage;

import androidx.lifecycle.LiveData;

import api.request.BloodPressureRecord;

import nn.c_2;

import qm.n_2;

import tm.d_2;

import java.util.Date;
import java.util.List;

/**
 * Every entry here is a BloodPressureRecord. Queries select records by a date range, by a source,
 * or by both.
 */
public interface UsageSessionDao {
    Object countSessionsBetween(Date from, Date to, d_2<? super Integer> continuation);

    Object deleteSession(BloodPressureRecord record, d_2<? super n_2> continuation);

    Object getAllSessions(d_2<? super List<BloodPressureRecord>> continuation);

    /**
     * Returns only the dates of the matching records, not the records themselves.
     */
    Object getSessionDatesBetween(Date from, Date to, d_2<? super List<? extends Date>> continuation);

    Object getSessionOn(Date date, String source, d_2<? super BloodPressureRecord> continuation);

    Object getSessionsBetweenFor(Date from, Date to, String source, d_2<? super List<BloodPressureRecord>> continuation);

    Object getSessionsForSource(String source, d_2<? super List<BloodPressureRecord>> continuation);

    Object getSessionsSnapshot(d_2<? super List<BloodPressureRecord>> continuation);

    Object insertSession(BloodPressureRecord record, d_2<? super n_2> continuation);

    /**
     * LiveData form of the date-range query, with no source filter.
     */
    LiveData<List<BloodPressureRecord>> observeSessionsBetween(Date from, Date to);

    c_2<BloodPressureRecord> observeSessionsFor(String source);
}
