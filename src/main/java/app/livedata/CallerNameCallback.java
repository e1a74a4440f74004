/*
 * Listener for the caller-name command's outcome; it only logs the result.
 */
package app.livedata;

import app.watch.Result;
import app.watch.ResultListener;

import app.logging.Logger2;

public final class CallerNameCallback implements ResultListener<Boolean> {
    @Override
    public void onResult(Result<Boolean> result) {
        Logger2.log("DAFIT: Set Caller Name= " + result, null, 6);
    }
}
