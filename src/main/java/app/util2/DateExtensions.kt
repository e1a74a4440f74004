package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/*
 * The date helpers of CommonUtils in the form the Kotlin callers use them: as extensions on Date
 * (date.startOfDay()) and isoDateFormat as a property. Each hands on to CommonUtils.
 */

fun Date.startOfDay(): Date = CommonUtils.startOfDay(this)

fun Date.endOfDay(): Date = CommonUtils.endOfDay(this)

fun Date.startOfWeek(): Date = CommonUtils.startOfWeek(this)

fun Date.endOfWeek(): Date = CommonUtils.endOfWeek(this)

fun Date.startOfMonth(): Date = CommonUtils.startOfMonth(this)

fun Date.endOfMonth(): Date = CommonUtils.endOfMonth(this)

fun Date.sixDaysAgo(): Date = CommonUtils.sixDaysAgo(this)

fun Date.tomorrow(): Date = CommonUtils.tomorrow(this)

fun Date.isToday(): Boolean = CommonUtils.isToday(this)

fun Date.isFuture(): Boolean = CommonUtils.isFuture(this)

fun Date.toCalendar(): Calendar = CommonUtils.toCalendar(this)

fun Date.yearOf(): Int = CommonUtils.yearOf(this)

fun Date.monthOfYear(): Int = CommonUtils.monthOfYear(this)

fun Date.dayOfMonth(): Int = CommonUtils.dayOfMonth(this)

/** This epoch-millisecond instant as a calendar. */
fun Long.toCalendar(): Calendar = CommonUtils.calendarFromMillis(this)

fun Date.setTimeToNineAm(): Date = CommonUtils.setTimeToNineAm(this)

val isoDateFormat: SimpleDateFormat
    get() = CommonUtils.isoDateFormat()

/* The property and other forms that more Kotlin callers use (date.startOfMonth.startOfDay.calendar). */

val Date.startOfDay: Date
    get() = CommonUtils.startOfDay(this)

val Date.startOfMonth: Date
    get() = CommonUtils.startOfMonth(this)

val Date.calendar: Calendar
    get() = CommonUtils.toCalendar(this)

val Date.endOfDay: Date
    get() = CommonUtils.endOfDay(this)

val Date.isFuture: Boolean
    @JvmName("isFutureDate") get() = CommonUtils.isFuture(this)

fun Date.sameDay(other: Date): Boolean = CommonUtils.isSameDay(this, other)

fun Calendar.getMinutes(): Int = CommonUtils.calendarMinutesOfDay(this)

val ISO_DATE_FORMAT: SimpleDateFormat
    get() = CommonUtils.isoDateFormat()

val hh: SimpleDateFormat
    get() = CommonUtils.hourFormat()
