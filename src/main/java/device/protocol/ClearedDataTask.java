/*
 * Stateless singleton whose invoke builds a TaskPackage with an empty pair, a false flag, an empty
 * payload and no key; ResetDataTask builds an identical package.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearedDataTask extends Lambda implements Function0 {
    public static final ClearedDataTask INSTANCE = new ClearedDataTask();

    public ClearedDataTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), false, new byte[0], null);
    }
}
