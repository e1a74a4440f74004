/*
 * Rng whose nextInt2 draws from the Random that getRandom returns on each call.
 */
package random;

import java.util.Random;

public abstract class RandomSource extends Rng {
    public abstract Random getRandom();

    @Override // random.Rng
    public final int nextInt2() {
        return getRandom().nextInt();
    }
}
