/*
 * Lists the cycle phases, each with the display title that getTitle returns.
 */
package app.sync2;

public enum CyclePhase {
    NONE("None"),
    START_PERIOD("Start Period"),
    PERIOD("Period"),
    NORMAL("Normal"),
    OVULATION("Ovulation"),
    PEAK_OVULATION("Peak Ovulation");

    private final String title;

    CyclePhase(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
