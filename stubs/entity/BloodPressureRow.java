package entity;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one blood pressure reading
 * as the SDK stores it, taken at time minutes after midnight of its calendar day (yyyyMMdd).
 */
public class BloodPressureRow {
    public final String calendar;
    public final int time;
    public final int bloodPressureH;
    public final int bloodPressureL;

    public BloodPressureRow(String calendar, int time, int bloodPressureH, int bloodPressureL) {
        this.calendar = calendar;
        this.time = time;
        this.bloodPressureH = bloodPressureH;
        this.bloodPressureL = bloodPressureL;
    }
}
