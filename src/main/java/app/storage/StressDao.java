package app.storage;

import api.request.Stress;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * Each Object-returning method takes a continuation as its last argument, and that continuation's
 * type parameter gives the result type. observeLatest is the only method that takes none.
 */
public interface StressDao {
    Object getAll(Continuation<? super List<Stress>> continuation);
    Object update(Stress stress, Continuation<? super Unit> continuation);
    Object insert(Stress stress, Continuation<? super Unit> continuation);
    Object getDatesBetween(Date from, Date to, Continuation<? super List<? extends Date>> continuation);
    Object getUnuploadedByProduct(String product, Continuation<? super List<Stress>> continuation);
    Object countBetween(Date from, Date to, Continuation<? super Integer> continuation);
    Flow<Stress> observeLatest(String product);
    Object getUnuploaded(Continuation<? super List<Stress>> continuation);
}
