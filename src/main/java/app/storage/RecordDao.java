package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Sleep;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions. The Object they return is either the
 * result or a suspension marker, and the value itself arrives through the continuation.
 */
public interface RecordDao {
    Object getAllRecords(Continuation<? super List<Sleep>> continuation);

    LiveData<List<Sleep>> observeRecordsBetween(Date start, Date end);

    Object getRecordsBetweenForName(Date start, Date end, String name, Continuation<? super List<Sleep>> continuation);

    Object getLatestRecords(Continuation<? super List<Sleep>> continuation);

    Object getDatesBetween(Date start, Date end, Continuation<? super List<? extends Date>> continuation);

    Object getRecordOnDate(Date timestamp, String name, Continuation<? super Sleep> continuation);

    Object countBetween(Date start, Date end, Continuation<? super Integer> continuation);

    Object countRecordsForName(Date start, Date end, String name, Continuation<? super Integer> continuation);

    Object insertRecord(Sleep record, Continuation<? super Unit> continuation);

    Object updateRecord(Sleep record, Continuation<? super Unit> continuation);

    Object getFirstRecordBetween(Date start, Date end, Continuation<? super Sleep> continuation);

    /**
     * Returns a stream to collect rather than suspending for one result.
     */
    Flow<Sleep> observeRecordsByName(String recordName);

    Flow<Sleep> observeRecordsOnDate(Date date, String recordName);

    Object getRecordsFrom(Date timestamp, Continuation<? super List<Sleep>> continuation);

    Object getRecordsByName(String recordName, Continuation<? super List<Sleep>> continuation);
}
