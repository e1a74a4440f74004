package app.bluetooth.request;

import app.watch.TaskPackage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The write of one packet for a PendingRequest, answered under the request's key. */
public final class CharacteristicRequest extends Lambda implements Function0 {
    public final byte[] packet;
    public final PendingRequest request;

    public CharacteristicRequest(byte[] packet, PendingRequest request) {
        super(0);
        this.packet = packet;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.packet, this.request.key);
    }
}
