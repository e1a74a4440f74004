package app.storage;

import androidx.lifecycle.LiveData;
import api.request.Tasks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * observeByDate returns LiveData directly. Every other method takes a continuation, and product
 * narrows the date queries.
 */
public interface ProductStressDao {
    Object getDatesBetween(Date from, Date to, String product, Continuation<? super List<? extends Date>> continuation);
    Object getAll(Continuation<? super List<Tasks>> continuation);
    Object update(Tasks tasks, Continuation<? super Unit> continuation);
    Object insert(Tasks tasks, Continuation<? super Unit> continuation);
    Object countBetween(Date from, Date to, String product, Continuation<? super Integer> continuation);
    LiveData<List<Tasks>> observeByDate(Date date, String product);
    Object getByDate(Date date, String product, Continuation<? super List<Tasks>> continuation);
    Object deleteAll(Continuation<? super Unit> continuation);
    Object getDatesByProduct(String product, Continuation<? super List<? extends Date>> continuation);
}
