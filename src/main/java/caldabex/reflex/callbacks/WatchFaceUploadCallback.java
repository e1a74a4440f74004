/*
 * Receives the boolean result of a watch face upload and shows a long toast only for a Success
 * result. Other results show nothing to the user.
 */
package caldabex.reflex.callbacks;

import android.widget.Toast;

import caldabex.reflex.activity.DataActivity;

import app.watch.Result;
import app.watch.ResultListener;

public final class WatchFaceUploadCallback implements ResultListener<Boolean> {
    public final DataActivity activity;

    public WatchFaceUploadCallback(DataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Success) {
            Toast.makeText(activity, "watch face uploaded", Toast.LENGTH_LONG).show();
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }
}
