/*
 * Flow levels with display titles; PeriodLogSyncJob sends NONE to the server as null.
 */
package app.sync2;

public enum FlowIntensity {
    NONE("None"),
    LIGHT("Light Flow"),
    MEDIUM("Medium Flow"),
    HEAVY("Heavy Flow");

    private final String title;
    FlowIntensity(String title)
    {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
