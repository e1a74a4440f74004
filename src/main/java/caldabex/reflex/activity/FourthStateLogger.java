/*
 * Handles the camera-state reply that queryCameraState requests for remote-camera devices: a
 * Status2 result has its boolean printed to standard output, and any other result is ignored.
 */
package caldabex.reflex.activity;

import app.watch.Result;
import app.watch.ResultListener;

public final class FourthStateLogger implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            boolean status = ((Result.Status2) result).status;
            System.out.println(status);
        } else {
            boolean unit = result instanceof Result.Success;
        }
    }
}
