package app.sensor.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

/**
 * Request that sends data for a DateTimeCharacteristic; the reply is parsed by GattResponseParser
 * under the parent's key.
 */
public final class DateTimeReadRequest extends j_2 implements a_2 {
    public final byte[] data;
    public final DateTimeCharacteristic parent;

    @Override
    public final Object d() {
        // Tags the task with the parent's key, the UUID that GattResponseParser passes to
        // WatchCommander.find.
        return new TaskPackage(new g_2("00002760-08c2-11e1-9073-0e8ac72e2000", "00002760-08c2-11e1-9073-0e8ac72e2014"), true, this.data, this.parent.key);
    }

    public DateTimeReadRequest(byte[] data, DateTimeCharacteristic dateTimeCharacteristic) {
        super(0);
        this.data = data;
        this.parent = dateTimeCharacteristic;
    }
}
