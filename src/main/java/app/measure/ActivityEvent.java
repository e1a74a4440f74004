package app.measure;

/** The screen that is current: its id, name and class. */
public final class ActivityEvent {
    public final long screenId;
    public final String screenName;
    public final String screenClass;

    public ActivityEvent(String screenName, String screenClass, long screenId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
    }
}
