package device.protocol;

import app.watch.TaskPackage;

public final class FixedPayloadCommand extends bn.j_2 implements an.a_2 {
    public final byte[] payload;

    public FixedPayloadCommand(byte[] payload) {
        super(0);
        this.payload = payload;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, payload, null);
    }

}
