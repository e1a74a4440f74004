/*
 * Wraps a caller-supplied byte array as the payload of a request with the true flag and no parser
 * key, passing the same array reference on every invoke.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class FixedPayloadCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte[] payload;

    public FixedPayloadCommand(byte[] payload) {
        super(0);
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, payload, null);
    }

}
