/*
 * On each invoke, builds a request with an empty payload and the true flag, tagged with the key of
 * the given FeatureAckParser instance.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class ConfigCommand2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FeatureAckParser config;

    public ConfigCommand2(FeatureAckParser config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, new byte[]{}, config.key);
    }
}
