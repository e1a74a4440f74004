/*
 * Receives the acknowledgment for each notification packet that sendNotification sends, and acts
 * on no result.
 */
package app.sync;

import app.watch.Result;
import app.watch.ResultListener;

public final class MessageAckCallback implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
