package titan.commons

import androidx.annotation.Keep
import app.core.model.SleepItem
import java.util.Date
import java.util.TreeMap

/**
 * Represents sleep data recorded over a specific period.
 *
 * @property date The date and time of the sleep record.
 * @property endHour The hour of day when the sleep ended.
 * @property endMinute The minute of hour when the sleep ended.
 * @property sleepStartingTime The time when the user fell asleep.
 * @property sleepEndingTime The time when the user woke up.
 * @property totalMin The total duration of sleep in minutes.
 * @property sleepSlotSize The size of each sleep slot.
 * @property packets The total number of data packets received.
 * @property lightCount The count of light sleep periods.
 * @property deepCount The count of deep sleep periods.
 * @property awakeCount The count of awake periods.
 * @property lightMinutes The total duration of light sleep in minutes.
 * @property deepMinutes The total duration of deep sleep in minutes.
 * @property remMinutes The total duration of REM (Rapid Eye Movement) sleep in minutes.
 * @property details Detailed sleep items recorded during the sleep session.
 */
@Keep
data class RETSleep(
    val date: Date,
    val endHour: Int,
    val endMinute: Int,
    val sleepStartingTime: Long,
    val sleepEndingTime: Long,
    val totalMin: Int,
    val sleepSlotSize: Int,
    val packets: Int,
    val lightCount: Int,
    val deepCount: Int,
    val awakeCount: Int,
    val lightMinutes: Long,
    val deepMinutes: Long,
    val remMinutes: Long = 0,
    var details: TreeMap<Long, SleepItem>
) : CoreSleep {

    /**
     * This replaces the generated data class toString, so a new constructor property shows only
     * once it is added here by hand. Because details is a var, the text shows whichever map is
     * assigned when this is called.
     */
    override fun toString(): String {
        // Details entries print sorted by their Long key, and each SleepItem appears through its
        // own toString.
        return "RETSleep(date=$date, endHour=$endHour, endMinute=$endMinute, " +
                "sleepStartingTime=$sleepStartingTime, sleepEndingTime=$sleepEndingTime, " +
                "totalMin=$totalMin, sleepSlotSize=$sleepSlotSize, packets=$packets, " +
                "lightCount=$lightCount, deepCount=$deepCount, awakeCount=$awakeCount, " +
                "lightMinutes=$lightMinutes, deepMinutes=$deepMinutes, remMinutes=$remMinutes, " +
                "details=$details)"
    }
}
