/*
 * Lists the mood choices, each with the display title that getTitle returns.
 */
package app.sync2;

public enum MoodType {
    NONE("None"),
    HAPPY("Happy"),
    RELAXED("Relaxed"),
    NEUTRAL("Neutral"),
    SAD("Sad"),
    ANGRY("Angry");

    private final String title;

    MoodType(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
