/*
 * Defers a payload write: invoke wraps the stored payload in a TaskPackage that carries the key of
 * the AckParser passed in, and it only builds the package.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class StatusWriteRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final byte[] payload;
    public final AckParser handler;

    @Override
    public final Object invoke() {
        // service and characteristic the payload is written to
        return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, this.payload, this.handler.key);
    }

    public StatusWriteRequest(byte[] payload, AckParser handler) {
        super(0);
        this.payload = payload;
        this.handler = handler;
    }

}
