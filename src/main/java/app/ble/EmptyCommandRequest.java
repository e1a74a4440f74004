/*
 * Zero-argument Kotlin function whose invoke builds a TaskPackage with an empty payload. The
 * package is tagged with the key of its DeviceConfig2 listener.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class EmptyCommandRequest extends Lambda implements Function0 {

    public final DeviceConfig2 listener;

    public EmptyCommandRequest(DeviceConfig2 listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{}, this.listener.getKey());
    }
}
