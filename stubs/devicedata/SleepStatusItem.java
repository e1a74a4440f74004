package devicedata;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one entry of the sleep
 * status array the SDK stores per night, [start, end, status] in minutes of the day.
 */
public class SleepStatusItem {
    public int startTime;
    public int endTime;
    public int status;

    public SleepStatusItem(int startTime, int endTime, int status) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
    }

    @Override
    public String toString() {
        return "[" + startTime + ", " + endTime + ", " + status + ']';
    }
}
