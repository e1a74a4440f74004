/*
 * A sleep-stage enum in which each constant carries an int from -1 to 4. Its companion maps two
 * sets of incoming codes onto the constants and returns NONE for any code it does not list.
 */
package app.core.model;

public enum SleepStage {
    NONE(-1),
    AWAKE_SLEEP(0),
    VERY_SHALLOW_SLEEP(1),
    SHALLOW_SLEEP(2),
    REM_SLEEP(3),
    DEEP_SLEEP(4);

    private final int value;

    SleepStage(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * For example, 130 yields VERY_SHALLOW_SLEEP, whose getValue is 1. Neither this mapper nor
         * fromLegacyValue ever returns REM_SLEEP.
         */
        public final SleepStage fromRawValue(int value) {
            switch (value) {
                case 128: return DEEP_SLEEP;
                case 129: return SHALLOW_SLEEP;
                case 130: return VERY_SHALLOW_SLEEP;
                case 131: return AWAKE_SLEEP;
                default: return NONE;
            }
        }

        public final SleepStage fromLegacyValue(int value) {
            switch (value) {
                case 3: return DEEP_SLEEP;
                case 2: return SHALLOW_SLEEP;
                case 1: return AWAKE_SLEEP;
                default: return NONE;
            }
        }
    }
}
