/*
 * Defers building a write: invoking it wraps data in a TaskPackage with the flag true, tagged with
 * the key that source's getKey returns, so the write is tied to that handler.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RawPayloadAckHandlerTask extends Lambda implements Function0 {
    public final byte[] data;
    public final AckResponseHandler source;

    public RawPayloadAckHandlerTask(byte[] data, AckResponseHandler ackResponseHandler) {
        super(0);
        this.data = data;
        this.source = ackResponseHandler;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.data, this.source.getKey());
    }
}
