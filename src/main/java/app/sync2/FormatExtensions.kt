package app.sync2

import app.model.TimeScale
import java.util.Date

/** The receiver forms of AppHelpersKt's label and scope helpers, as the chart screens call them. */

/** "st", "nd", "rd" or "th" for this day number. */
fun Int.ordinalSuffix(): String = ordinalSuffix(this)

/** This day number with its suffix, for example "29th". */
fun Int.withOrdinalSuffix(): String = withOrdinalSuffix(this)

/** This number text padded to two digits with a leading zero. */
fun String.padStringTo2(): String = padStringTo2(this)

/** The time of day this many minutes after midnight, or the span to [durationMinutes] later. */
fun Int.formatTimeInterval(durationMinutes: Int): String = formatTimeInterval(this, durationMinutes)

/** Whether a step back from this date's [scale] period stays within the account's life. */
fun Date.isBeforeScope(scale: TimeScale): Boolean = isBeforeScope(this, scale)

/** Whether a step forward from this date's [scale] period stays within today. */
fun Date.isOutsideCurrentScope(scale: TimeScale): Boolean = isOutsideCurrentScope(this, scale)

/** "Today", "Yesterday" or the date, for this day. */
fun Date.formatRelativeDay(): String = formatRelativeDay(this)

/** This date's month name. */
fun Date.formatMonthName(): String = formatMonthName(this)

/** The week starting on this date, as a date range. */
fun Date.formatWeekDateRange(): String = formatWeekDateRange(this)

/** Underlines this view's text (a link such as "Resend OTP"). */
fun android.widget.TextView.underlineText(): Unit = underlineText(this)

/** Focuses this field and shows the soft keyboard for it. */
fun android.view.View.showKeyboard(context: android.content.Context): Unit = showKeyboard(this, context)
