/*
 * On each invoke, builds a request with an empty payload and the true flag, tagged with the key of
 * the given EndpointParser instance.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class EndpointCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EndpointParser endpoint;

    public EndpointCommand(EndpointParser endpoint) {
        super(0);
        this.endpoint = endpoint;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, new byte[]{}, endpoint.key);
    }
}
