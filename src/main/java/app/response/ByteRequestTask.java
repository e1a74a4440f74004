/*
 * Builds a new TaskPackage on each invoke with an empty payload and the UUID of the given
 * ModeParser, the same value that parser's getKey returns.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class ByteRequestTask extends Lambda implements Function0 {

    public final ModeParser config;

    public ByteRequestTask(ModeParser modeParser) {
        super(0);
        this.config = modeParser;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[0], this.config.key);
    }
}
