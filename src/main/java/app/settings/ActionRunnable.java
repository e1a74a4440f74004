/*
 * Wraps a Kotlin no-argument function as a Runnable so it can be posted to an Android Handler. run
 * checks that the stored function is non-null and then invokes it. Both index branches do the same
 * thing, so the index does not change behaviour.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int index;
    public final Function0 action;

    public ActionRunnable(Function0 function0, int i) {
        this.index = i;
        this.action = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                Function0 function0 = this.action;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            default:
                Function0 function02 = this.action;
                Intrinsics.checkNotNullParameter(function02, "$tmp0");
                function02.invoke();
                return;
        }
    }
}
