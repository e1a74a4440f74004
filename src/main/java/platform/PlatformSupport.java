package platform;

import random.Rng;
import random.ThreadLocalRandomSource;

/** What this platform offers the random package: its default generator, one Random per thread. */
public class PlatformSupport {
    public static final PlatformSupport current = new PlatformSupport();

    public Rng defaultRandom() {
        return new ThreadLocalRandomSource();
    }
}
