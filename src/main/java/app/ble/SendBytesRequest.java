/*
 * Zero-argument Kotlin function that builds a TaskPackage around the given payload on each invoke.
 * The package is tagged with its ResultStatusParser's key, so both share one UUID.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class SendBytesRequest extends Lambda implements Function0 {
    public final byte[] payload;
    public final ResultStatusParser listener;

    public SendBytesRequest(byte[] payload, ResultStatusParser listener) {
        super(0);
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(
                new Pair<>("", ""), true, payload, listener.getKey()
        );
    }
}
