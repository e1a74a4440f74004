/*
 * Builds a request with the given payload and the true flag, tagged with the key of the given
 * PayloadResponseParser; the payload array is passed by reference, so later changes to it show up
 * in the next invoke.
 */
package device.protocol;

import app.watch.TaskPackage;

public final class RawBytesCommandQ1 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte[] payload;
    public final PayloadResponseParser parser;

    public RawBytesCommandQ1(byte[] payload, PayloadResponseParser parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, payload, parser.key);
    }
}
