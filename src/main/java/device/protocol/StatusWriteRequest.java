package device.protocol;

import app.watch.TaskPackage;

public final class StatusWriteRequest extends bn.j_2 implements an.a_2 {

    public final byte[] payload;
    public final AckParser handler;

    @Override
    public final Object d() {
        // service and characteristic the payload is written to
        return new TaskPackage(new qm.g_2<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, this.payload, this.handler.key);
    }

    public StatusWriteRequest(byte[] payload, AckParser handler) {
        super(0);
        this.payload = payload;
        this.handler = handler;
    }

}
