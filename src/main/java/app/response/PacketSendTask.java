/*
 * A zero-argument Kotlin function that, when invoked, builds a TaskPackage from a stored payload
 * and the key of the ProfileResultCommand it was created for.
 */
package app.response;

import app.watch.TaskPackage;

public final class PacketSendTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final byte[] payload;
    public final ProfileResultCommand owner;

    public PacketSendTask(byte[] payload, ProfileResultCommand profileResultCommand) {
        super(0);
        this.payload = payload;
        this.owner = profileResultCommand;
    }

    @Override
    public final Object invoke() {
        // Each invocation creates a new TaskPackage around the same payload array.
        return new TaskPackage(new kotlin.Pair<>("", ""), true, payload, owner.getKey());
    }
}
