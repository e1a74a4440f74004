/*
 * Heart-rate measuring states with integer codes, and a companion that turns a code back into its
 * state.
 */
package app.core.model;

public enum HeartRateStatus {

    NONE(-1),
    HR_NOT_ENABLED(0),
    HR_MEASURING_WATCH_NOT_WORN(1),
    HR_MEASURING_WATCH_WORN(2),
    CHARGING(3);

    HeartRateStatus(int value) {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final HeartRateStatus fromValue(int i) {
            if (i == 0) {
                return HeartRateStatus.HR_NOT_ENABLED;
            }
            if (i == 1) {
                return HeartRateStatus.HR_MEASURING_WATCH_NOT_WORN;
            }
            // Past the checks for 0 and 1, code 2 gives HR_MEASURING_WATCH_WORN, 3 gives CHARGING
            // and anything else, such as -1 or 7, gives NONE.
            if (i != 2) {
                return i != 3 ? HeartRateStatus.NONE : HeartRateStatus.CHARGING;
            }
            return HeartRateStatus.HR_MEASURING_WATCH_WORN;
        }
    }
}
