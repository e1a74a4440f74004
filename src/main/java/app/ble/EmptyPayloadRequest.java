package app.ble;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class EmptyPayloadRequest extends j_2 implements a_2 {

    public final DeviceInfo listener;

    public EmptyPayloadRequest(DeviceInfo listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public final Object d() {
        return new TaskPackage(new g_2<>("", ""), true, new byte[]{}, this.listener.getKey());
    }
}
