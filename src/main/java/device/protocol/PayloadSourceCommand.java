/*
 * Zero-argument function that wraps the caller's payload array, passed on by reference, with the
 * uuid of the StatusAckParser into a TaskPackage flagged true. Later changes to the array show up
 * in packages built afterwards.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class PayloadSourceCommand extends Lambda implements Function0 {

    public final byte[] payload;

    public final StatusAckParser parser;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.payload, this.parser.uuid);
    }

    public PayloadSourceCommand(byte[] payload, StatusAckParser parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }
}
