/*
 * On each invoke, wraps the stored bytes in a new TaskPackage for the fixed UUID-string pair, with
 * the flag true and the key of the MultiSportParser that will handle the reply.
 */
package app.ble;

import app.watch.TaskPackage;

public final class ByteConfigMultiSportFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte[] bytes;
    public final MultiSportParser request;

    public ByteConfigMultiSportFactory(byte[] bytes, MultiSportParser request) {
        super(0);
        this.bytes = bytes;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, this.bytes, request.key);
    }
}
