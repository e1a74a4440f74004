/*
 * An RSSettings result listener whose onResult ignores every result passed to it.
 */
package app.model2;

import app.ble.RSSettings;
import app.watch.Result;
import app.watch.ResultListener;

public final class NoOpPlayingCallback implements ResultListener<RSSettings> {
    @Override
    public final void onResult(Result<RSSettings> result) {
    }
}
