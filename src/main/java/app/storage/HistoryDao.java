package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Temperature;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Storage contract for Temperature records. Methods taking a Continuation and returning Object are
 * Kotlin suspend functions seen from Java. The Flow and LiveData methods return streams instead of
 * a single result.
 */
public interface HistoryDao {
    Object insertHistory(Temperature temperature, Continuation<? super Unit> continuation);

    Object updateHistory(Temperature temperature, Continuation<? super Unit> continuation);

    Flow<Temperature> watchHistoryForProduct(String serial);

    Object getAllHistory(Continuation<? super List<Temperature>> continuation);

    Object loadAllHistory(Continuation<? super List<Temperature>> continuation);

    Object getHistoryForProduct(String productCode, Continuation<? super List<Temperature>> continuation);

    Object getHistoryForDate(Date date, String productCode, Continuation<? super Temperature> continuation);

    Object getHistoryDatesBetween(Date startDate, Date endDate, Continuation<? super List<? extends Date>> continuation);

    LiveData<List<Temperature>> observeHistoryBetween(Date startDate, Date endDate);

    Object getHistoryBetween(Date startDate, Date endDate, String productCode, Continuation<? super List<Temperature>> continuation);

    Object countHistoryBetween(Date startDate, Date endDate, Continuation<? super Integer> continuation);
}
