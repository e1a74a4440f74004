/*
 * Accepts a Boolean answer from the band and does nothing with it, whatever its kind.
 */
package app.sync;

import app.watch.Result;
import app.watch.ResultListener;

public final class SilentBoolCallback implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
