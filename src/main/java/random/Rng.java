/*
 * Integer source with a bucketing helper; the serializable default delegates every call to a
 * platform-chosen shared instance.
 */
package random;

import platform.PlatformSupport;

import java.io.Serializable;

public abstract class Rng {

    public static final SerializableRng defaultInstance = new SerializableRng();

    public static final Rng shared = PlatformSupport.current.defaultRandom();

    public static final class SerializableRng extends Rng implements Serializable {

        @Override // random.Rng
        public final int nextBucket() {
            return Rng.shared.nextBucket();
        }

        @Override // random.Rng
        public final int nextInt2() {
            return Rng.shared.nextInt2();
        }
    }

    public abstract int nextInt2();

    // Value in [0, 90); draws from the incomplete last range are retried
    public int nextBucket() {
        while (true) {
            int bits = nextInt2() >>> 1;
            int bucket = bits % 90;
            // bits - bucket + 89 overflows to negative only for draws in the last partial block,
            // 2147483610 to 2147483647 (2147483610 is 90 × 23860929), so those draws are retried.
            if ((bits - bucket) + 89 >= 0) {
                return 0 + bucket;
            }
        }
    }
}
