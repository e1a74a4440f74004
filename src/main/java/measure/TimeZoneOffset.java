package measure;

import java.util.Calendar;
import java.util.TimeZone;

import app.measure.AppContext;
import app.measure.MeasureComponent;

/** The device's time zone offset, which events are stamped with, read when the part comes up. */
public final class TimeZoneOffset extends MeasureComponent {
    public long timeZoneOffsetMinutes;

    public TimeZoneOffset(AppContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        timeZoneOffsetMinutes = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000L;
    }
}
