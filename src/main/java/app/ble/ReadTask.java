/*
 * Zero-argument Kotlin function that builds a TaskPackage on each invoke from the fixed UUID
 * string pair, the true flag and the given payload. It reads its CallbackRequest owner's key field
 * directly rather than through a getter.
 */
package app.ble;

import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;

public final class ReadTask extends Lambda implements kotlin.jvm.functions.Function0 {

    public final CallbackRequest owner;
    public final byte[] payload;

    public ReadTask(byte[] payload, CallbackRequest owner) {
        super(0);
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, this.payload, this.owner.key);
    }
}
