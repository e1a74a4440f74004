/*
 * Wraps another alarm-set listener and passes on only alarm sets that have entries. A Success
 * whose list is non-null and non-empty reaches the delegate as a new Success. An empty or null
 * list, and any Status2, reach it as Status2 false. Any other result is dropped without calling
 * the delegate.
 */
package app.sync;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.Collection;

public final class NonEmptyResultFilter implements ResultListener<AlarmSet> {
    public final ResultListener<AlarmSet> delegate;

    @Override
    public final void onResult(Result<AlarmSet> result) {
        ResultListener listener;
        Result obj;
        if (result instanceof Result.Status2) {
            listener = this.delegate;
            // The incoming status is not copied, so even a true status arrives as false.
            obj = new Result.Status2<>(false, null);
        } else {
            if (!(result instanceof Result.Success)) {
                return;
            }
            final Result.Success<AlarmSet> success = (Result.Success<AlarmSet>) result;
            final Collection list = success.value.list;
            // A list with zero elements takes the same path as a missing one.
            if (list != null && !list.isEmpty()) {
                this.delegate.onResult(new Result.Success<>(success.value));
                return;
            }
            listener = this.delegate;
            obj = new Result.Status2<>(false, null);
        }
        listener.onResult(obj);
    }

    public NonEmptyResultFilter(final ResultListener<AlarmSet> delegate) {
        this.delegate = delegate;
    }
}
