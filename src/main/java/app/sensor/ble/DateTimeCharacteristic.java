/*
 * Pairs a random per-instance UUID key with an optional SyncData listener, which
 * GattResponseParser fills with a decoded SyncTime; execute() instead passes false and no value to
 * TextUtils2.postResult when a listener is set.
 */
package app.sensor.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SyncData;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class DateTimeCharacteristic implements KeyedCommand {
    public ResultListener<SyncData> callback;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    public final UUID key = UUID.randomUUID();
}
