/*
 * A zero-argument Kotlin function that, each time it is invoked, packages an empty payload with
 * the owning StatusParser2's key into a TaskPackage.
 */
package app.response;

import app.watch.TaskPackage;

public final class EmptySendTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final StatusParser2 owner;

    public EmptySendTask(StatusParser2 statusParser2) {
        super(0);
        this.owner = statusParser2;
    }

    @Override
    public final Object invoke() {
        // A new empty array is created on every call.
        return new TaskPackage(new kotlin.Pair<>("", ""), true, new byte[0], this.owner.getKey());
    }
}
