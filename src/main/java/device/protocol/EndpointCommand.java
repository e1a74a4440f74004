package device.protocol;

import app.watch.TaskPackage;

public final class EndpointCommand extends bn.j_2 implements an.a_2 {
    public final EndpointParser endpoint;

    public EndpointCommand(EndpointParser endpoint) {
        super(0);
        this.endpoint = endpoint;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, new byte[]{}, endpoint.key);
    }
}
