/*
 * Zero-argument function that builds a TaskPackage holding a fixed four-byte command, the shared
 * fixed string pair and the owning ScheduleDataParser's key.
 */
package app.response;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.watch.TaskPackage;

import java.util.UUID;

public final class CharacteristicProvider extends Lambda implements Function0 {
    public final ScheduleDataParser source;

    public CharacteristicProvider(ScheduleDataParser scheduleDataParser) {
        super(0);
        this.source = scheduleDataParser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pair pair = new Pair<>("d0a2ff00-2996-d38b-e214-86515df5a1df", "7905ff01-b5ce-4e99-a40f-4b1e122d00d0");
        byte b10 = (byte) 190;
        // A new array is built on every invoke, so no two packages share one payload array.
        byte[] bytes = {b10, (byte) 1, (byte) 9, (byte) 237};
        UUID key = this.source.key;
        return new TaskPackage(pair, true, bytes, key);
    }
}
