package app.dates

import app.util2.CommonUtils
import java.util.Calendar
import java.util.Date

/* Day helpers in the top-level form their Kotlin callers import; each hands on to CommonUtils. */

fun toCalendar(date: Date): Calendar = CommonUtils.toCalendar(date)

fun startOfDay(date: Date): Date = CommonUtils.startOfDay(date)

/** A new calendar at midnight of the given calendar's day. */
fun startOfDay(calendar: Calendar): Calendar = CommonUtils.toCalendar(CommonUtils.startOfDay(calendar.time))

fun isToday(date: Date): Boolean = CommonUtils.isToday(date)

fun dateMinutesOfDay(date: Date): Int = CommonUtils.calendarMinutesOfDay(CommonUtils.toCalendar(date))
