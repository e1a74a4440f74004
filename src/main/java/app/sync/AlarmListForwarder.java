package app.sync;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * Hands the alarm list read from the band on to the listener that asked for it (the alarm sheet's
 * DeviceListCallback).
 */
public final class AlarmListForwarder implements ResultListener<AlarmSet> {
    public final ResultListener<AlarmSet> target;

    public AlarmListForwarder(ResultListener<AlarmSet> target) {
        this.target = target;
    }

    @Override
    public void onResult(Result<AlarmSet> result) {
        this.target.onResult(result);
    }
}
