/*
 * A zero-argument Kotlin function that, when invoked, wraps a given payload and the owning
 * FlagParser's key into a TaskPackage.
 */
package app.response;

import app.watch.TaskPackage;

public final class FlagSendTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final byte[] payload;
    public final FlagParser owner;

    public FlagSendTask(byte[] payload, FlagParser owner) {
        super(0);
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The stored payload reference is handed to TaskPackage unchanged on each call.
        return new TaskPackage(new kotlin.Pair<>("", ""),
                true,
                this.payload,
                this.owner.getKey());
    }
}
