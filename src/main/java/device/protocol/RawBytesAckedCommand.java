/*
 * Defers building a write: invoking it wraps payload in a TaskPackage with the flag set true,
 * tagged with parser's key so the write is tied to that parser.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class RawBytesAckedCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte[] payload;
    public final BooleanAckParserQ parser;

    public RawBytesAckedCommand(byte[] payload, BooleanAckParserQ parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, payload, parser.key);
    }
}
