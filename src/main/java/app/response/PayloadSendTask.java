/*
 * A zero-argument Kotlin function that, when invoked, wraps a payload and the owning
 * ContextCommand's random key in a TaskPackage.
 */
package app.response;

import app.watch.TaskPackage;

public final class PayloadSendTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final byte[] payload;
    public final ContextCommand owner;

    public PayloadSendTask(byte[] payload, ContextCommand contextCommand) {
        super(0);
        this.payload = payload;
        this.owner = contextCommand;
    }

    @Override
    public final Object invoke() {
        // A new package is built on each call. The key stays the same because ContextCommand
        // assigns it once in its constructor.
        return new TaskPackage(new kotlin.Pair<>("", ""), true, this.payload, this.owner.getKey());
    }
}
