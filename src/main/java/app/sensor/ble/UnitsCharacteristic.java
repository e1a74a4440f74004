/*
 * Pairs a random per-instance UUID key with an optional listener, which GattResponseParser fills
 * with a decoded UnitSystemInfo or a Status2. execute() passes false and no value to
 * TextUtils2.postResult when a listener is set.
 */
package app.sensor.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UnitSystemInfo;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class UnitsCharacteristic implements KeyedCommand {
    public ResultListener<UnitSystemInfo> callback;
    public final UUID key = UUID.randomUUID();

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
}
