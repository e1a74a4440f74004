/*
 * Lists the kinds of health data, each with a fixed integer code from getValue. Codes rise by one
 * in declaration order from -1 for NULL to 25 for SLEEP, so each code equals the ordinal minus one
 * (STEPS: ordinal 2, code 1); inserting or reordering constants breaks that match.
 */
package app.sync2;

public enum HealthDataType {
    NULL(-1),
    STEP_GOAL(0),
    STEPS(1),
    STEPS_TIME(2),
    ACTIVE_TIME(3),
    CALORIES(4),
    SLEEP_GOAL(5),
    SLEEP_SCORE(6),
    SLEEP_TIME(7),
    RESTING_HEART_RATE(8),
    WATER(9),
    SLEEP_MUSIC(10),
    RELAX_MUSIC(11),
    FITNESS_ARTICLES(12),
    FITNESS_VIDEOS(13),
    MULTI_SPORT_ACTIVITY(14),
    MULTI_SPORT_ACTIVITY_TIME(15),
    MOOD(16),
    APP_CHECK_IN(17),
    ANY_MULTI_SPORT_ACTIVITY(18),
    // The task tags whose goal is the task's own target (DataSaveHelper.getTaskGoal), and sleep.
    HEART_RATE(19),
    OXYGEN(20),
    AMBIENT_TEMPERATURE(21),
    HRV(22),
    STRESS(23),
    ACTIVE_MINUTES(24),
    SLEEP(25);
    
    public static final Companion Companion = new Companion();
    private final int value;

    public static final class Companion {
    }

    HealthDataType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
