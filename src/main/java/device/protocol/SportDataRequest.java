package device.protocol;

import app.watch.TaskPackage;

/**
 * Writes the payload to the device; the SportDataHandler key ties the multi-packet reply back to
 * that handler.
 */
public final class SportDataRequest extends bn.j_2 implements an.a_2 {

    public final byte[] payload;
    public final SportDataHandler handler;

    @Override
    public final Object d() {
        // service and characteristic the payload is written to
        return new TaskPackage(new qm.g_2<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, this.payload, this.handler.key);
    }

    public SportDataRequest(byte[] payload, SportDataHandler handler) {
        super(0);
        this.payload = payload;
        this.handler = handler;
    }
}
