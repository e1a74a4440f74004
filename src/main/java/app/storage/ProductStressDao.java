package app.storage;

import androidx.lifecycle.LiveData;
import api.request.Tasks;
import qm.n_2;
import tm.d_2;

import java.util.Date;
import java.util.List;

/**
 * observeByDate returns LiveData directly. Every other method takes a continuation, and product
 * narrows the date queries.
 */
public interface ProductStressDao {
    Object getDatesBetween(Date from, Date to, String product, d_2<? super List<? extends Date>> continuation);
    Object getAll(d_2<? super List<Tasks>> continuation);
    Object update(Tasks tasks, d_2<? super n_2> continuation);
    Object insert(Tasks tasks, d_2<? super n_2> continuation);
    Object countBetween(Date from, Date to, String product, d_2<? super Integer> continuation);
    LiveData<List<Tasks>> observeByDate(Date date, String product);
    Object getByDate(Date date, String product, d_2<? super List<Tasks>> continuation);
    Object deleteAll(d_2<? super n_2> continuation);
    Object getDatesByProduct(String product, d_2<? super List<? extends Date>> continuation);
}
