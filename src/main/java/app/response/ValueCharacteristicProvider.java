/*
 * Zero-argument function that builds a TaskPackage from the fixed string pair, the FlagCallback's
 * key and whatever byte array the shared holder contains when invoked.
 */
package app.response;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.watch.TaskPackage;

import java.util.UUID;

public final class ValueCharacteristicProvider extends Lambda implements Function0 {
    /**
     * A Ref holder rather than an array, so bytes assigned to it after construction but before
     * invoke are the ones packaged.
     */
    public final Ref.ObjectRef<byte[]> payload;
    public final FlagCallback owner;

    public ValueCharacteristicProvider(Ref.ObjectRef<byte[]> holder, FlagCallback flagCallback) {
        super(0);
        this.payload = holder;
        this.owner = flagCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pair pair = new Pair<>("d0a2ff00-2996-d38b-e214-86515df5a1df", "7905ff01-b5ce-4e99-a40f-4b1e122d00d0");
        byte[] receivedData = this.payload.element;
        UUID key = this.owner.key;
        return new TaskPackage(pair, true, receivedData, key);
    }
}
