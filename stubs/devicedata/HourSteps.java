package devicedata;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the steps of one hour of a
 * day, its time in minutes of the day.
 */
public class HourSteps {
    public int time;
    public int steps;

    public HourSteps(int time, int steps) {
        this.time = time;
        this.steps = steps;
    }
}
