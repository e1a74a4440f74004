/*
 * Reads activity records from the app database for a date range and reduces them to a small score
 * per metric, and does the month arithmetic for month-based ranges. getWeekUniqueTaskCount widens
 * the range to whole days and queries one DAO per metric type, keyed by the paired band's product
 * code. getMonthStartDate chains getRelativeMonth, which steps back from the end date's month, and
 * getYearForMonth, which picks the year. It then builds the first day of that month.
 */
package app.media

import app.util2.endOfDay
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.startOfDay
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.callbacks.MetricType
import app.dashboard.data.ReflexPreferences
import app.core.model.SportType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtils {

    // Returns 1 if the task was done at least once in the range, else 0; for multi-sport, the number of distinct sport types
    suspend fun getWeekUniqueTaskCount(
        metricType: MetricType,
        startDate: Date,
        endDate: Date
    ): Int {
        // With no paired band, the queries still run, using an empty product code.
        val productCode = ReflexPreferences.reflexBand?.productCode ?: ""

        return when (metricType) {

            MetricType.STEPS -> {
                val count = AppDatabase.getInstance().stepDao()
                    .countBetweenByProduct(
                        startDate.startOfDay(),
                        endDate.endOfDay(),
                        productCode
                    )
                // Any positive count becomes 1, so STEPS, HEART_RATE, SLEEP and TASKS report
                // whether records exist in the range, not how many.
                if (count >= 1) 1 else 0
            }

            MetricType.HEART_RATE -> {
                val count = AppDatabase.getInstance().dataDao()
                    .countEntriesByName(
                        startDate.startOfDay(),
                        endDate.endOfDay(),
                        productCode
                    )
                if (count >= 1) 1 else 0
            }

            MetricType.SLEEP -> {
                val count = AppDatabase.getInstance().womenHealthDao()
                    .countRecordsForName(
                        startDate.startOfDay(),
                        endDate.endOfDay(),
                        productCode
                    )
                if (count >= 1) 1 else 0
            }

            MetricType.MULTI_SPORT -> {
                // Folding into a set drops repeated sport types, so three runs and a swim give 2.
                // A null DAO result gives an empty set and 0.
                val categories: Set<SportType> = AppDatabase.getInstance().activityDao()
                    .getCategoriesByName(
                        startDate.startOfDay(),
                        endDate.endOfDay(),
                        productCode
                    )
                    ?.fold(emptySet<SportType>()) { acc, type -> acc + type }
                    ?: emptySet()
                categories.size
            }

            MetricType.TASKS -> {
                val count = AppDatabase.getInstance().musicDao()
                    .countBetween(startDate.startOfDay(), endDate.endOfDay(), productCode)

                if (count >= 1) 1 else 0
            }

            // NONE and every metric type not listed above contribute 0.
            MetricType.NONE -> 0
            else -> 0
        }
    }

    /** Pads a single-digit number with a leading zero, e.g. 5 → "05" */
    fun formatTwoDigits(value: Int): String =
        if (value < 10) "0$value" else "$value"

    /** Returns the start of the first day of the month reached by going back monthOffset months from endDate's month */
    fun getMonthStartDate(
        startDate: Date,
        endDate: Date,
        monthOffset: Int,
        targetMonth: Int
    ): Date {
        val relativeMonth = getRelativeMonth(endDate, monthOffset)
        // Calendar months are 0-based, so relative month 11 (November) becomes 10 here and in the
        // year calculation.
        val normalizedMonthIndex = relativeMonth - 1
        val adjustedYear = getYearForMonth(
            startDate     = startDate,
            targetMonth   = targetMonth,
            normalizedMonth = normalizedMonthIndex,
            monthOffset   = monthOffset
        )
        // set(year, month, day) leaves the hour and smaller fields at the current time, so
        // startOfDay is applied afterwards.
        return newEnglishCalendar()
            .apply { set(adjustedYear, normalizedMonthIndex, 1) }
            .time
            .startOfDay()
    }

    /** Returns short English month name (e.g., "Mar") for a given 1-based month number */
    fun getMonthShortName(month: Int): String {
        val calendar = Calendar.getInstance()
        val formatter = SimpleDateFormat("MMM", Locale.ENGLISH)
        // The day is set to 1 before the month, so a current day such as the 31st can't roll a
        // shorter month into the next one on a lenient calendar.
        return calendar.apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, month - 1)
        }.let { formatter.format(it.time) }
    }

    /** Returns the 1-based relative month number after applying modulo offset wrapping */
    fun getRelativeMonth(endDate: Date, monthOffset: Int): Int {
        val calendar = newEnglishCalendar()
        calendar.time = endDate
        // monthOffset is taken modulo 12, so 14 acts like 2. With a March endDate, offset 4 gives
        // -1, which wraps to 11.
        val month = (calendar.get(Calendar.MONTH) + 1) - (monthOffset % 12)
        return if (month < 1) month + 12 else month
    }

    /** Returns the adjusted calendar year for a target month within the given date range */
    fun getYearForMonth(
        startDate: Date,
        targetMonth: Int,
        normalizedMonth: Int,
        monthOffset: Int
    ): Int {
        val calendar = newEnglishCalendar()
        calendar.time = startDate
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startYear  = calendar.get(Calendar.YEAR)
        val monthsPassed = normalizedMonth - startMonth
        val totalMonths  = targetMonth - monthOffset
        // Integer division truncates toward zero. For a January start, targetMonth 3, offset 4 and
        // normalizedMonth 10, the result is (-1 - 9) / 12 = 0, so startYear is kept.
        return startYear + (totalMonths - monthsPassed) / 12
    }
}
