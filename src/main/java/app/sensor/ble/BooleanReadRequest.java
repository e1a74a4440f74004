package app.sensor.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

/**
 * Request that sends data for an OnOffCharacteristic; replies are matched to the parent by its
 * key.
 */
public final class BooleanReadRequest extends j_2 implements a_2 {
    public final byte[] data;
    public final OnOffCharacteristic parent;

    @Override
    public final Object d() {
        // Tags the task with the parent's key, the UUID that GattResponseParser passes to
        // WatchCommander.find.
        return new TaskPackage(new g_2("00002760-08c2-11e1-9073-0e8ac72e2000", "00002760-08c2-11e1-9073-0e8ac72e2014"), true, this.data, this.parent.key);
    }

    public BooleanReadRequest(byte[] data, OnOffCharacteristic onOffCharacteristic) {
        super(0);
        this.data = data;
        this.parent = onOffCharacteristic;
    }
}
