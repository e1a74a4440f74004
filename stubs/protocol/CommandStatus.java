package protocol;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the activity totals a band
 * reports with a status change, and one sport session it recorded (BleHelper.querySports).
 */
public class CommandStatus {
    public int steps;
    public float distance;
    public float calories;
    public int sportId;
    public int sportType;
    /** When the session started, yyyyMMddHHmmss. */
    public String startDateTime;
    public int heartRate;
    public int avgHeartRate;
    public int maxHeartRate;
    /** The session's heart rate samples, two hex digits each. */
    public String bleAllRate;
}
