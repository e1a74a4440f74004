package dates

import java.util.Calendar
import java.util.Locale

/**
 * Today at midnight in the default time zone, on an English-locale calendar so that week fields
 * do not follow the device locale.
 */
fun todayCalendar(): Calendar {
    val calendar = Calendar.getInstance(Locale.ENGLISH)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar
}
