/*
 * Builds a request with the true flag and no parser key. Its payload is the six UTF-8 bytes of
 * "watch2", appended to an empty array with Kotlin's ArraysKt.plus, which returns a new array on
 * each invoke.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.collections.ArraysKt;

public final class WatchIdCommand extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final WatchIdCommand INSTANCE = new WatchIdCommand();

    public WatchIdCommand(){
        super(0);
    }

    @Override
    public Object invoke() {
        return new TaskPackage(new kotlin.Pair<>("", ""), true, ArraysKt.plus(new byte[]{}, "watch2"
                .getBytes(kotlin.text.Charsets.UTF_8)), null);
    }
}
