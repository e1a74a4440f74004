/*
 * Zero-argument function that wraps the byte array given at construction into a TaskPackage, using
 * the fixed string pair and the owning ScheduleDataParser's key, which is read when invoked.
 */
package app.response;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.watch.TaskPackage;

public final class PayloadCharacteristicProvider extends Lambda implements Function0 {
    public final byte[] payload;
    public final ScheduleDataParser owner;

    public PayloadCharacteristicProvider(byte[] data, ScheduleDataParser cmd) {
        super(0);
        this.payload = data;
        this.owner = cmd;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pair pair = new Pair<>("d0a2ff00-2996-d38b-e214-86515df5a1df", "7905ff01-b5ce-4e99-a40f-4b1e122d00d0");
        return new TaskPackage(pair, true, this.payload, this.owner.key);
    }
}
