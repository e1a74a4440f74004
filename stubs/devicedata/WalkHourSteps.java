package devicedata;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one hour's walking, its time
 * in minutes of the day, the walk's start and end and its steps.
 */
public class WalkHourSteps {
    public int time;
    public int startWalkTime;
    public int endWalkTime;
    public int walkDuration;
    public int walkSteps;

    public WalkHourSteps(int time, int startWalkTime, int endWalkTime, int walkDuration, int walkSteps) {
        this.time = time;
        this.startWalkTime = startWalkTime;
        this.endWalkTime = endWalkTime;
        this.walkDuration = walkDuration;
        this.walkSteps = walkSteps;
    }
}
