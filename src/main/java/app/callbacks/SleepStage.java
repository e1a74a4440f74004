/*
 * Sleep stages with a rule for which stage counts as recordable for a given code.
 */
package app.callbacks;

import app.sync.CommonUtils;

public enum SleepStage {
    REM_SLEEP,
    LIGHT_SLEEP,
    DEEP_SLEEP,
    AWAKE,
    NONE;

    public static final SleepStageCompanion Companion = new SleepStageCompanion();

    public static final class SleepStageCompanion {
        /**
         * NONE is never recordable. For codes matched by isAnyCategory, AWAKE is excluded too, so
         * only REM, LIGHT and DEEP pass. For any other code every stage except NONE passes; for
         * example, AWAKE returns true there.
         */
        public final boolean isRecordable(SleepStage sleepStage, String code) {
            if (CommonUtils.isAnyCategory(code)) {
                // Awake counts as not recordable for these codes
                boolean z = sleepStage != SleepStage.NONE && sleepStage != SleepStage.AWAKE;
                // Logs the stage, the code and the computed outcome on each call.
                System.out.println("SLEEP_LOG = " + sleepStage + " , code = " + code + " , " + z);
                if (sleepStage != SleepStage.NONE && sleepStage != SleepStage.AWAKE) {
                    return true;
                }
            } else {
                boolean z = sleepStage != SleepStage.NONE;
                System.out.println("SLEEP_LOG = " + sleepStage + " , code = " + code + " , " + z);
                if (sleepStage != SleepStage.NONE) {
                    return true;
                }
            }
            return false;
        }
    }
}
