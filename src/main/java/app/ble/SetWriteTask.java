/*
 * Zero-argument Kotlin function that builds a TaskPackage on each invoke. The package holds the
 * fixed pair of UUID strings, the true flag, the given payload and the key of its AckHandler
 * owner.
 */
package app.ble;

import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;

public final class SetWriteTask extends Lambda implements kotlin.jvm.functions.Function0 {

    public final AckHandler owner;
    public final byte[] payload;

    public SetWriteTask(byte[] payload, AckHandler owner) {
        super(0);
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, this.payload, this.owner.getKey());
    }
}
