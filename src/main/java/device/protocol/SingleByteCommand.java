package device.protocol;

import app.watch.TaskPackage;

public final class SingleByteCommand extends bn.j_2 implements an.a_2 {
    public final byte value;
    public final EndpointParser endpoint;

    public SingleByteCommand(byte value, EndpointParser endpoint) {
        super(0);
        this.value = value;
        this.endpoint = endpoint;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, new byte[]{(byte) 8, (byte) 7, (byte) 3, value}, endpoint.key);
    }
}
