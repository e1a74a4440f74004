package app.sensor.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

/**
 * Write request for a HeartRateZonesCharacteristic; replies are matched to the parent by its key.
 */
public final class HeartRateZonesWriteRequest extends j_2 implements a_2 {
    public final byte[] data;
    public final HeartRateZonesCharacteristic parent;

    @Override
    public final Object d() {
        // Same target strings as the read request; only data decides what the device is asked to
        // do.
        return new TaskPackage(new g_2("00002760-08c2-11e1-9073-0e8ac72e2000", "00002760-08c2-11e1-9073-0e8ac72e2014"), true, this.data, this.parent.key);
    }

    public HeartRateZonesWriteRequest(byte[] data, HeartRateZonesCharacteristic heartRateZonesCharacteristic) {
        super(0);
        this.data = data;
        this.parent = heartRateZonesCharacteristic;
    }
}
