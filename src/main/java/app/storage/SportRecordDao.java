package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Steps;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Methods that take a Continuation deliver their result through it. observeBetween and
 * streamByDateAndProduct take none and return LiveData or a Flow instead.
 */
public interface SportRecordDao {

    Object insert(Steps record, Continuation<? super Unit> cont);

    Object delete(Steps record, Continuation<? super Unit> cont);

    Object getByDate(Date day, Continuation<? super List<Steps>> cont);

    /**
     * Yields a single Steps for the date and product pair, while getByDate yields a list.
     */
    Object getByDateAndProduct(Date day, String product, Continuation<? super Steps> cont);

    Object getDatesBetween(Date start, Date end, Continuation<? super List<? extends Date>> cont);

    Object getSingleBetween(Date start, Date end, Continuation<? super Steps> cont);

    LiveData<List<Steps>> observeBetween(Date start, Date end);

    Object getByDateRangeAndProduct(Date start, Date end, String product,Continuation<? super List<Steps>> cont);

    Object countBetween(Date start, Date end, Continuation<? super Integer> cont);

    Object getByProduct(String product, Continuation<? super List<Steps>> cont);

    Object getAllSportRecords(Continuation<? super List<Steps>> cont);

    Flow<Steps> streamByDateAndProduct(Date day, String productId);

    Object countBetweenByProduct(Date start, Date end, String productId, Continuation<? super Integer> cont);

    Object getRecordsOrdered(Continuation<? super List<Steps>> cont);
}
