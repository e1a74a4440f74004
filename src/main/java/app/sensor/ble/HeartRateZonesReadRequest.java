/*
 * A no-argument Kotlin function object: each invoke() builds a new TaskPackage from a fixed pair
 * of UUID strings, the flag true, the payload bytes given at construction and the key of the
 * parent HeartRateZonesCharacteristic, tying the task to that characteristic.
 */
package app.sensor.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class HeartRateZonesReadRequest extends Lambda implements Function0 {
    public final byte[] data;
    public final HeartRateZonesCharacteristic parent;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair("00002760-08c2-11e1-9073-0e8ac72e2000", "00002760-08c2-11e1-9073-0e8ac72e2014"), true, this.data, this.parent.key);
    }

    public HeartRateZonesReadRequest(byte[] data, HeartRateZonesCharacteristic heartRateZonesCharacteristic) {
        super(0);
        this.data = data;
        this.parent = heartRateZonesCharacteristic;
    }
}
