package devicedata;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one hour's running, its time
 * in minutes of the day and the five values the SDK stores for it.
 */
public class RunHourSteps {
    public int time;
    public int startRunTime;
    public int endRunTime;
    public int runDuration;
    public int runSteps;

    public RunHourSteps(int time, int startRunTime, int endRunTime, int runDuration, int runSteps) {
        this.time = time;
        this.startRunTime = startRunTime;
        this.endRunTime = endRunTime;
        this.runDuration = runDuration;
        this.runSteps = runSteps;
    }
}
