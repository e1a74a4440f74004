/*
 * Shows an error toast only when the band reports that applying settings did not succeed.
 */
package app.callbacks;

import android.widget.Toast;

import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.Reflex;

public final class BandSettingsResultHandler implements ResultListener<Boolean> {
    @Override
    public final void onResult(Result<Boolean> result) {
        // Only a Success carrying false shows the toast; a Success with true and any other result
        // type are ignored.
        if ((result instanceof Result.Success) && !(Boolean) ((Result.Success) result).result) {
            Toast.makeText(Reflex.companion.getApplication(), "Error while updating the settings to the band please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
