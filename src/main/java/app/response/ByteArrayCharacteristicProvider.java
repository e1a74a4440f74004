/*
 * Zero-argument function that wraps a byte array, captured at construction, into a TaskPackage
 * with a fixed string pair and the owning HeartRateDataParser's key.
 */
package app.response;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.watch.TaskPackage;

import java.util.UUID;

public final class ByteArrayCharacteristicProvider extends Lambda implements Function0 {
    public final byte[] payload;
    public final HeartRateDataParser owner;

    public ByteArrayCharacteristicProvider(byte[] bArr, HeartRateDataParser heartRateDataParser) {
        super(0);
        this.payload = bArr;
        this.owner = heartRateDataParser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pair pair = new Pair<>("d0a2ff00-2996-d38b-e214-86515df5a1df", "7905ff01-b5ce-4e99-a40f-4b1e122d00d0");
        byte[] receivedData = this.payload;
        // The key is read at invoke time, so the package carries that parser instance's own random
        // UUID.
        UUID key = this.owner.key;
        return new TaskPackage(pair, true, receivedData, key);
    }
}
