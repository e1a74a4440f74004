package titan.commons

import androidx.annotation.Keep
import java.util.Date
import java.util.TreeMap

/**
 * A day of heart rate readings retrieved from the band.
 *
 * @property date The day of the readings.
 * @property offset The offset value associated with the readings.
 * @property details The readings in beats per minute, keyed by time in millis.
 */
@Keep
data class RETHeartRate(
    val date: Date,
    val offset: Int,
    val details: TreeMap<Long, Int> = TreeMap()
) : CoreHeartRate
