/*
 * Wraps the payload given by the caller in a TaskPackage with a true flag. The package is keyed
 * with the given CommandAckParser's uuid, the value that parser's getKey returns, and the array is
 * passed on as stored.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RawPayloadTask extends Lambda implements Function0 {
    public final byte[] data;
    public final CommandAckParser source;

    public RawPayloadTask(byte[] data, CommandAckParser commandAckParser) {
        super(0);
        this.data = data;
        this.source = commandAckParser;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.data, this.source.uuid);
    }
}
