package app.camera2;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * A calendar's time as a Date, checked not null; the message names the expression read (for
 * example "dayDate.time"). The screens' view models call it under each of these names.
 */
public final class CalendarHelper {
    private CalendarHelper() {
    }

    public static Date toDate(Calendar calendar, String expression) {
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, expression);
        return time;
    }

    public static Date getTime(Calendar calendar, String expression) {
        return toDate(calendar, expression);
    }

    public static Date timeOf(Calendar calendar, String expression) {
        return toDate(calendar, expression);
    }

    public static Date requireTime(Calendar calendar, String expression) {
        return toDate(calendar, expression);
    }

    public static Date getDate(Calendar calendar, String expression) {
        return toDate(calendar, expression);
    }

    public static Date getTimeFromCalendar(Calendar calendar, String expression) {
        return toDate(calendar, expression);
    }

    public static Date getCalendarField(Calendar calendar, String expression) {
        return toDate(calendar, expression);
    }
}
