package app.sample;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): one temperature reading as
 * the SDK stores it, taken at time seconds after midnight of its calendar day.
 */
public class TemperatureSample {
    public final int type;
    public final String calendar;
    public final String startDate;
    public final int time;
    public final float bodySurfaceTemperature;
    public final float bodyTemperature;
    public final float ambientTemperature;

    public TemperatureSample(int type, String calendar, String startDate, int time,
            float bodySurfaceTemperature, float bodyTemperature, float ambientTemperature) {
        this.type = type;
        this.calendar = calendar;
        this.startDate = startDate;
        this.time = time;
        this.bodySurfaceTemperature = bodySurfaceTemperature;
        this.bodyTemperature = bodyTemperature;
        this.ambientTemperature = ambientTemperature;
    }
}
