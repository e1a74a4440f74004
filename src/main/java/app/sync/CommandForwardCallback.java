/*
 * Relays a Status2 result to the delegate as a new Status2 with the same status and null as its
 * second argument. Success results are not passed on.
 */
package app.sync;

import app.watch.Result;
import app.watch.ResultListener;

public final class CommandForwardCallback implements ResultListener<Boolean> {
    public final ResultListener<Boolean> delegate;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            this.delegate.onResult(new Result.Status2<>(((Result.Status2) result).status, null));
        } else if (result instanceof Result.Success) {
        }
    }

    public CommandForwardCallback(ResultListener<Boolean> resultListener) {
        this.delegate = resultListener;
    }
}
