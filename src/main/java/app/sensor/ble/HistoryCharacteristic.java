package app.sensor.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UserProfile;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

/**
 * Pending two-part read of a Titan ECG's profile (WatchCommander.requestSleepHistory). GattResponseParser
 * keeps the first part's payload (the name) in buffer and delivers the UserProfile.EcgUserInfo to
 * callback once the second part arrives; a reply whose header is 2/2 reports whether the band took
 * the profile written (WatchCommander.sendWorkoutData).
 */
public final class HistoryCharacteristic implements KeyedCommand {
    public ResultListener<UserProfile> callback;

    /** The first part's bytes after its header, waiting for the second part. */
    public byte[] buffer = new byte[0];

    public final UUID key = UUID.randomUUID();

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        // Posts a false result, and does nothing when no callback is set.
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
