/*
 * Zero-argument function that builds a TaskPackage flagged true with a four-byte payload and the
 * SleepDataParser's uuid. The first three bytes are fixed, and the fourth is the tag given at
 * construction.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class TaggedSourceCommand extends Lambda implements Function0 {

    public final byte tag;

    public final SleepDataParser parser;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{8, 4, 3, this.tag}, this.parser.uuid);
    }

    public TaggedSourceCommand(byte tag, SleepDataParser parser) {
        super(0);
        this.tag = tag;
        this.parser = parser;
    }
}
