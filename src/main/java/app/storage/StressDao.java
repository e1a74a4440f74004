package app.storage;

import api.request.Stress;
import nn.c_2;
import qm.n_2;
import tm.d_2;

import java.util.Date;
import java.util.List;

/**
 * Each Object-returning method takes a continuation as its last argument, and that continuation's
 * type parameter gives the result type. observeLatest is the only method that takes none.
 */
public interface StressDao {
    Object getAll(d_2<? super List<Stress>> continuation);
    Object update(Stress stress, d_2<? super n_2> continuation);
    Object insert(Stress stress, d_2<? super n_2> continuation);
    Object getDatesBetween(Date from, Date to, d_2<? super List<? extends Date>> continuation);
    Object getUnuploadedByProduct(String product, d_2<? super List<Stress>> continuation);
    Object countBetween(Date from, Date to, d_2<? super Integer> continuation);
    c_2<Stress> observeLatest(String product);
    Object getUnuploaded(d_2<? super List<Stress>> continuation);
}
