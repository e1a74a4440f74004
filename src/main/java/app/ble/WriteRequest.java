package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class WriteRequest extends j_2 implements a_2 {
    public final byte[] payload;
    public final DeviceConfig2 listener;

    public WriteRequest(byte[] payload, DeviceConfig2 listener) {
        super(0);
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, payload, this.listener.getKey());
    }
}
