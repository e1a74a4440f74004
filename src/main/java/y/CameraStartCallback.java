package y;

import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * Logs whether the band took the camera mode the camera screen set on start (legacy-camera bands).
 */
public final class CameraStartCallback implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            Logger2.log("CameraStartCallback: " + ((Result.Status2<Boolean>) result).status, null, 6);
        }
    }
}
