/*
 * Shows a long "Done" toast on the DataActivity when a Boolean result succeeds; any other result
 * shows nothing.
 */
package caldabex.reflex.callbacks;

import android.widget.Toast;

import caldabex.reflex.activity.DataActivity;
import app.watch.Result;
import app.watch.ResultListener;

public final class DoneToastCallback implements ResultListener<Boolean> {
    public final DataActivity activity;

    public DoneToastCallback(DataActivity dataActivity) {
        this.activity = dataActivity;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Success) {
            // The duration value 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, "Done", 1).show();
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }
}
