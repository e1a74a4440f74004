/*
 * Describes one sport session as a CoreMultiSport, with a date, motion type, totals and heart-rate
 * summary; unless supplied, each instance gets its own new, empty, key-sorted details map.
 */
package titan.commons

import androidx.annotation.Keep
import app.core.model.SportType
import java.util.Date
import java.util.TreeMap

@Keep
data class DaFitMultiSport(val date: Date, val hrIntervalInSec: Int, val hrCount: Int, val motionType: SportType, val steps: Long, val duration: Long, val calories: Long, val distance: Long, val avgHR: Int, val maxHR: Int, val details: TreeMap<Int, Int> = java.util.TreeMap()) : CoreMultiSport
