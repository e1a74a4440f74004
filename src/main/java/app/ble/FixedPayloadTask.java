/*
 * Zero-argument function that always packages the same seven-byte payload with the fixed UUID pair
 * and the owner's key. The payload's second byte is 97, the value WatchfaceResponseHandler
 * compares at index 2 of a reply.
 */
package app.ble;

import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;

public final class FixedPayloadTask extends Lambda implements kotlin.jvm.functions.Function0 {

    public final WatchfaceResponseHandler owner;

    public FixedPayloadTask(WatchfaceResponseHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, new byte[]{1, 97, 0, -95, -2, 116, 105}, this.owner.getKey());
    }
}
