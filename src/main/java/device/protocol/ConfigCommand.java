/*
 * Zero-argument Kotlin function whose invoke builds a new TaskPackage on every call. The package
 * holds a fixed two-byte payload, a true flag and the key of the wrapped LevelCallbackRequest.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.watch.TaskPackage;
import kotlin.Pair;

public final class ConfigCommand extends Lambda implements Function0 {
    public final LevelCallbackRequest request;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, new byte[]{2, 2}, this.request.key);
    }

    public ConfigCommand(LevelCallbackRequest LevelCallbackRequest) {
        super(0);
        this.request = LevelCallbackRequest;
    }
}
