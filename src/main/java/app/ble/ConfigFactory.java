/*
 * On each invoke, builds a TaskPackage carrying the two bytes 0, 1 that ParseRequest.parse
 * answers, tagged with that ParseRequest's key.
 */
package app.ble;

import app.watch.TaskPackage;

public final class ConfigFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ParseRequest request;

    public ConfigFactory(ParseRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, new byte[]{0, 1}, this.request.key);
    }
}
