package protocol;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the activity totals a band
 * reports with a status change.
 */
public class CommandStatus {
    public int steps;
    public float distance;
    public float calories;
}
