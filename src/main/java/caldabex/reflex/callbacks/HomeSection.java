/*
 * Enum of home screen sections, each carrying a fixed integer id from 1 to 9 that getId returns.
 */
package caldabex.reflex.callbacks;

public enum HomeSection {
    NUTRITION(1),
    MENTAL_HEALTH(2),
    SLEEP(3),
    WORKOUTS(4),
    MY_FITNESS(5),
    HEALTH(6),
    MULTI_SPORT(7),
    SETTINGS(8),
    MY_CYCLE(9);

    private final int id;

    HomeSection(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
