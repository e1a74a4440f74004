/*
 * Zero-argument Kotlin function that builds a new TaskPackage with an empty payload on each
 * invoke. The package is tagged with its BooleanNotifyParser's key, so the request and that parser
 * share one UUID.
 */
package app.ble;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class BooleanFlagRequest extends Lambda implements Function0 {
    public final boolean enabled;
    public final BooleanNotifyParser listener;

    public BooleanFlagRequest(boolean enabled, BooleanNotifyParser listener) {
        super(0);
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(
                new Pair<>("", ""), true, new byte[]{}, listener.getKey()
        );
    }
}
