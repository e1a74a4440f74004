/*
 * Builds, when invoked, the band task for a PairedDataParser: an empty pair and payload, the true
 * flag, and the parser's key.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class PairedDataRequestTask extends Lambda implements Function0 {

    public final PairedDataParser config;

    public PairedDataRequestTask(PairedDataParser pairedDataParser) {
        super(0);
        this.config = pairedDataParser;
    }

    @Override
    public final Object invoke() {
        // Each invoke makes a new TaskPackage; nothing is cached.
        return new TaskPackage(new Pair<>("", ""), true, new byte[0], this.config.key);
    }
}
