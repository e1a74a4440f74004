package titan.commons

import androidx.annotation.Keep
import app.core.model.SleepItem
import java.util.Date
import java.util.TreeMap

/**
 * A night of sleep as the Dafit-family bands report it, in the same shape as [RETSleep].
 *
 * @property date The day the band reports the sleep for.
 * @property endHour The hour of day when the sleep ended.
 * @property endMinute The minute of hour when the sleep ended.
 * @property sleepStartingTime The time when the user fell asleep.
 * @property sleepEndingTime The time when the user woke up.
 * @property totalMin The sleep's total (the band's score field).
 * @property sleepSlotSize The size of each sleep slot.
 * @property packets The total number of data packets received.
 * @property lightCount The count of light sleep periods.
 * @property deepCount The count of deep sleep periods.
 * @property awakeCount The awake count (the band's awake minutes).
 * @property lightMinutes The total duration of light sleep in minutes.
 * @property deepMinutes The total duration of deep sleep in minutes.
 * @property remMinutes The total duration of REM sleep in minutes.
 * @property details The sleep stages keyed by their start in millis.
 */
@Keep
data class RDTSleep(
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
    val remMinutes: Long,
    var details: TreeMap<Long, SleepItem>
) : CoreSleep
