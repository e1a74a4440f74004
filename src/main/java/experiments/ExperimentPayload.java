package experiments;

/**
 * An experiment as a campaign carries it: its name (the experiment id), the variant (value), the
 * event that starts it, when it started, how long it lives and how long it waits for the event.
 */
public final class ExperimentPayload {
    private final String name;
    private final String value;
    private final String triggerEvent;
    private final long startTimeMillis;
    private final long timeToLiveMillis;
    private final long expireMillis;

    public ExperimentPayload(String name, String value, String triggerEvent, long startTimeMillis, long timeToLiveMillis, long expireMillis) {
        this.name = name;
        this.value = value;
        this.triggerEvent = triggerEvent;
        this.startTimeMillis = startTimeMillis;
        this.timeToLiveMillis = timeToLiveMillis;
        this.expireMillis = expireMillis;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
    public String getTriggerEvent() { return triggerEvent; }
    public long getStartTimeMillis() { return startTimeMillis; }
    public long getTimeToLiveMillis() { return timeToLiveMillis; }
    public long getExpireMillis() { return expireMillis; }

    @Override
    public String toString() {
        return "ExperimentPayload(name=" + name + ", value=" + value + ", triggerEvent=" + triggerEvent + ")";
    }
}
