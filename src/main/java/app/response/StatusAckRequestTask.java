/*
 * Builds, when invoked, the band task carrying the given payload under the StatusAckParser's key,
 * with an empty pair and the true flag.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class StatusAckRequestTask extends Lambda implements Function0 {

    public final byte[] payload;

    public final StatusAckParser config;

    public StatusAckRequestTask(byte[] bArr, StatusAckParser statusAckParser) {
        super(0);
        this.payload = bArr;
        this.config = statusAckParser;
    }

    @Override
    public final Object invoke() {
        // Each invoke makes a new TaskPackage, reading the key from config at that moment.
        return new TaskPackage(new Pair<>("", ""), true, this.payload, this.config.key);
    }
}
