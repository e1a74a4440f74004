/*
 * Zero-argument Kotlin function whose invoke builds a TaskPackage with no payload bytes. The
 * package carries the UUID key of its DeviceInfo listener.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class EmptyPayloadRequest extends Lambda implements Function0 {

    public final DeviceInfo listener;

    public EmptyPayloadRequest(DeviceInfo listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{}, this.listener.getKey());
    }
}
