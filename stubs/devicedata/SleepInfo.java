package devicedata;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one stretch of a night's
 * sleep in one state, its start and end in minutes of the day and its length in minutes.
 */
public class SleepInfo {
    public int startTime;
    public int endTime;
    public int duration;
    /** 0 deep, 1 light, 2 awake, 3 REM. */
    public int status;

    public SleepInfo(int startTime, int endTime, int duration, int status) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.status = status;
    }

    @Override
    public String toString() {
        return "SleepInfo(startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration
                + ", status=" + status + ')';
    }
}
