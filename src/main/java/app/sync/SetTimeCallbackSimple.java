package app.sync;

import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * The band's answer to the time settings sent after a time set: only logged, since the time
 * command itself completes on the time set's own answer.
 */
public final class SetTimeCallbackSimple implements ResultListener<Object> {
    @Override
    public final void onResult(Result<Object> result) {
        Logger2.log("Time settings sent: " + result, null, 6);
    }
}
