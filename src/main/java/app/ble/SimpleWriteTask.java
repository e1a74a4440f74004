/*
 * Zero-argument function that always packages the two bytes 0, 3 with the fixed UUID string pair,
 * the true flag and its ProfileHandler owner's key.
 */
package app.ble;

import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;

public final class SimpleWriteTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ProfileHandler owner;

    public SimpleWriteTask(ProfileHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, new byte[]{0, 3}, this.owner.getKey());
    }
}
