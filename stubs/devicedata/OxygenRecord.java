package devicedata;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one stored blood-oxygen
 * reading, its date, its start, its time in minutes of the day and its SpO2 value.
 */
public class OxygenRecord {
    public String calendar;
    public String startDate;
    public int time;
    public int oxygenValue;

    public OxygenRecord(String calendar, String startDate, int time, int oxygenValue) {
        this.calendar = calendar;
        this.startDate = startDate;
        this.time = time;
        this.oxygenValue = oxygenValue;
    }
}
