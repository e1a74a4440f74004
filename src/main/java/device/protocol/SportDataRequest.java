/*
 * Defers a payload write: invoke wraps the payload in a TaskPackage with the key of the
 * SportDataHandler given at construction, and it sends nothing itself.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class SportDataRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final byte[] payload;
    public final SportDataHandler handler;

    @Override
    public final Object invoke() {
        // service and characteristic the payload is written to
        return new TaskPackage(new kotlin.Pair<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, this.payload, this.handler.key);
    }

    public SportDataRequest(byte[] payload, SportDataHandler handler) {
        // super(0) sets the Lambda's arity to 0, which matches the argument-free invoke.
        super(0);
        this.payload = payload;
        this.handler = handler;
    }
}
