/*
 * Reports a successful watch-face deletion with a long toast and, when notify is true, clicks the
 * DataActivity's action button half a second later; any other result does nothing.
 */
package caldabex.reflex.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import caldabex.reflex.activity.DataActivity;
import app.watch.Result;
import app.watch.ResultListener;

public final class WatchFaceDeleteCallback implements ResultListener<Boolean> {
    public final DataActivity activity;
    public final boolean notify;

    public WatchFaceDeleteCallback(DataActivity dataActivity, boolean notify) {
        this.activity = dataActivity;
        this.notify = notify;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Success) {
            Toast.makeText(this.activity, "watch face deleted", 1).show();
            if (this.notify) {
                // The Handler targets the main looper, so the delayed click runs on the UI thread
                // whatever thread delivered the result; task id 1 selects the button click in
                // DataActivityTask.
                new Handler(Looper.getMainLooper()).postDelayed(new DataActivityTask(this.activity, 1), 500L);
            }
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }
}
