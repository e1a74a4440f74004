/*
 * Zero-argument function that builds a TaskPackage with a true flag, an empty payload and the uuid
 * of the wrapped SingleByteValueParser, read at each invoke.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class SourceCommand extends Lambda implements Function0 {
    public final SingleByteValueParser parser;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[0], this.parser.uuid);
    }

    public SourceCommand(SingleByteValueParser parser) {
        super(0);
        this.parser = parser;
    }
}
