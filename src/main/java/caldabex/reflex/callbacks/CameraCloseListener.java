package caldabex.reflex.callbacks;

import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * Logs whether the band took the camera screen's exit request (remote-camera bands).
 */
public final class CameraCloseListener implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            Logger2.log("CameraCloseListener: " + ((Result.Status2<Boolean>) result).status, null, 6);
        }
    }
}
