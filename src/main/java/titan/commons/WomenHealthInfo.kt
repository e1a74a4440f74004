/*
 * Mutable record whose date defaults to today's calendar time in milliseconds, with cl 28 and pl
 * 5.
 */
package titan.commons

import androidx.annotation.Keep

import app.util2.CommonUtils.today as todayCalendar


@Keep
data class WomenHealthInfo(
    var date: Long = todayCalendar().timeInMillis,
    var cl: Int = 28,
    var pl: Int = 5
)
