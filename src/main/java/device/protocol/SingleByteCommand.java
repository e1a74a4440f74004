/*
 * Builds a four-byte request of 8, 7, 3 followed by the given value, with the true flag and the
 * key of the given EndpointParser. A value of 0x05, for example, gives the payload 08 07 03 05.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class SingleByteCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte value;
    public final EndpointParser endpoint;

    public SingleByteCommand(byte value, EndpointParser endpoint) {
        super(0);
        this.value = value;
        this.endpoint = endpoint;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, new byte[]{(byte) 8, (byte) 7, (byte) 3, value}, endpoint.key);
    }
}
