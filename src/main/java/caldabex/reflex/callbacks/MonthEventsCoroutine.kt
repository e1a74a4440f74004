/*
 * For the activity's eventType, checks twelve consecutive months starting at the month of date and
 * records which of them hold stored data. Each branch gets a DAO from AppDatabase, asks it for a
 * count between the bounds of a month, and keys a CalendarEventType by the calendar time at which
 * that month was checked. The multi-sport branch also tells months with one sport type from months
 * with several. The result goes into the activity's monthDataMap under the year of date on the
 * main dispatcher, and drawCalendar is then called with the requestCode.
 */
package caldabex.reflex.callbacks

import app.storage.SessionDao as ActivityDataDao
import app.storage.EntryDao as HeartRateDataDao
import app.storage.HistoryDao as MusicAnalyticsDao
import app.storage.RecordDao as SleepDataDao
import app.storage.UsageSessionDao as SportSessionDao
import app.storage.BloodPressureDao as Spo2DataDao
import app.storage.SportRecordDao as StepsDataDao
import app.storage.StressDao as WatchFacesDao
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.db.AppDatabase
import app.sync2.mergeSportTypes
import app.core.model.SportType
import app.util2.CommonUtils
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Implementing a suspending function of CoroutineScope lets an instance be passed directly as a
 * coroutine block; invoke(scope) ignores the scope and runs the no-argument invoke.
 */
class MonthEventsCoroutine(
    private val date: Date, // The `date` field
    private val activity: CalendarActivity, private val requestCode: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the calendar starts it in, as a coroutine block. */
    constructor(date: Date, activity: CalendarActivity, requestCode: Int, completion: Continuation<*>?) :
        this(date, activity, requestCode)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The calendar is a separate object that is advanced month by month, so the passed date is
        // never changed.
        val calendar = CommonUtils.newEnglishCalendar()
        calendar.time = date // Set the calendar time to the given date
        // Keys are the checked calendar times, not month starts: from 15 March they are 15 March,
        // 15 April and so on to 15 February. From 31 January the next key is 28 or 29 February,
        // and later keys keep that clamped day.
        val daysMap = HashMap<Date, CalendarEventType>()
        // Only a month with a count above zero gets an entry; an eventType outside these branches
        // leaves the map empty, and that empty map is still stored.
        when (activity.eventType) {
            MetricType.SLEEP -> {
                val dao: SleepDataDao = AppDatabase.getInstance().womenHealthDao()
                // n is unused; each of the twelve passes reads the calendar's current month and
                // then advances it.
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.SLEEP
                    }
                    // Advancing only after the check makes the first month checked the month of
                    // date.
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            // This branch and those after it repeat the sleep scan; only the DAO, its count method
            // and the stored type differ.
            MetricType.STEPS -> {
                val dao: StepsDataDao = AppDatabase.getInstance().sportRecordDao()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.STEPS
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            MetricType.HEART_RATE -> {
                val dao: HeartRateDataDao = AppDatabase.getInstance().dataDao()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countEntriesBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.HEART_RATE
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            MetricType.STRESS -> {
                val dao: WatchFacesDao = AppDatabase.getInstance().spo2Dao()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.STRESS
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            MetricType.MULTI_SPORT -> {
                val dao: ActivityDataDao = AppDatabase.getInstance().activityDao()
                // Months with any session are collected first, and only those are then queried for
                // their sport types.
                val sportMonths = mutableListOf<Date>()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countSessions(startDate, endDate) > 0) {
                        sportMonths.add(calendar.time)
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }

                for (date in sportMonths) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(date))
                    // In this pass the end bound is endOfDay applied to endOfMonth, not endOfMonth
                    // of startOfDay as in the scans.
                    val endDate = CommonUtils.endOfDay(CommonUtils.endOfMonth(date))
                    // The cast requires a mutable list because mergeSportTypes receives it before
                    // deduplication.
                    val sportTypes = dao.getCategoriesInRange(startDate, endDate) as MutableList<SportType>
                    mergeSportTypes(sportTypes)
                    // The set drops duplicates by equality: types [A, A, B] give size 2 and
                    // MANY_MULTI_SPORTS, [A, A] give MULTI_SPORT, and an empty list gives no
                    // entry.
                    val nonRepetitiveTypes = LinkedHashSet(sportTypes)
                    if (nonRepetitiveTypes.size > 1) {
                        daysMap[date] = CalendarEventType.MANY_MULTI_SPORTS
                    } else if (nonRepetitiveTypes.size == 1) {
                        daysMap[date] = CalendarEventType.MULTI_SPORT
                    }
                }
            }

            MetricType.SPO2 -> {
                val dao: Spo2DataDao = AppDatabase.getInstance().stressDao()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countSessionsBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.SPO2
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            MetricType.TEMPERATURE -> {
                val dao: MusicAnalyticsDao = AppDatabase.getInstance().musicAnalyticsDao()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countHistoryBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.TEMPERATURE
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            MetricType.BLOOD_PRESSURE -> {
                val dao: SportSessionDao = AppDatabase.getInstance().taskDao()
                for (n in 0..11) {
                    val startDate = CommonUtils.startOfMonth(CommonUtils.startOfDay(calendar.time))
                    val endDate = CommonUtils.endOfMonth(CommonUtils.startOfDay(calendar.time))
                    if (dao.countSessionsBetween(startDate, endDate) > 0) {
                        daysMap[calendar.time] = CalendarEventType.BLOOD_PRESSURE
                    }
                    calendar.add(Calendar.MONTH, 1) // Increment by one month
                }
            }

            else -> {

            }
        }

        // The map is keyed by the year of date alone, so months that run into the next year are
        // stored under the starting year.
        withContext(Dispatchers.Main) {
            activity.monthDataMap[CommonUtils.yearOf(date)] = daysMap
        }

        // The map is stored before the calendar is drawn, so this year's entry is already in
        // monthDataMap when the drawing (posted to the main thread) reads it.
        activity.drawCalendar(requestCode, date)
    }
}
