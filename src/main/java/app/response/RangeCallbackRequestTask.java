/*
 * Builds, when invoked, the band task carrying the given payload under the RangeCallback's key,
 * with an empty pair and the true flag.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class RangeCallbackRequestTask extends Lambda implements Function0 {

    public final byte[] payload;

    public final RangeCallback config;

    public RangeCallbackRequestTask(byte[] bArr, RangeCallback rangeCallback) {
        super(0);
        this.payload = bArr;
        this.config = rangeCallback;
    }

    @Override
    public final Object invoke() {
        // Each invoke makes a new TaskPackage, reading the key from config at that moment.
        return new TaskPackage(new Pair<>("", ""), true, this.payload, this.config.key);
    }
}
