/*
 * Zero-argument Kotlin function, with arity 0 passed to Lambda. Each invoke builds a new
 * TaskPackage from a fixed two-byte payload, a true flag and the key of the wrapped LevelRequest.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class ByteSourceCommand extends Lambda implements Function0 {
    public final LevelRequest request;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{2, 7}, this.request.key);
    }

    public ByteSourceCommand(LevelRequest LevelRequest) {
        super(0);
        this.request = LevelRequest;
    }
}
