package device.protocol;

import app.watch.TaskPackage;

public final class ConfigCommand2 extends bn.j_2 implements an.a_2 {
    public final FeatureAckParser config;

    public ConfigCommand2(FeatureAckParser config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, new byte[]{}, config.key);
    }
}
