/*
 * RandomSource that fetches its Random from a RandomStorage on every call; the null check throws
 * if the storage yields null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomStorage storage = new RandomStorage();

    @Override // random.RandomSource
    public final Random getRandom() {
        Object random = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
