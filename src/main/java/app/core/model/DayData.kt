package app.core.model

import titan.commons.CoreMultiSport
import java.util.Date
import java.util.TreeMap

/**
 * One sport session of the Slay band's multi-sport history, as its parser reads it: the header
 * (code, sport type, flag, start, duration in seconds, end), the session's totals and its samples
 * (heart rate bytes, and per-slot steps, calories and distance words), keyed by sample index.
 */
data class DayData(
    val code: Int,
    val sportType: SportType,
    val flag: Int,
    val date: Date,
    val duration: Long,
    val endDate: Date,
    val steps: Long,
    val calories: Long,
    val distance: Long,
    val otherTotal: Long,
    val hrDetails: TreeMap<Int, Int>,
    val stepsDetails: TreeMap<Int, Int>,
    val caloriesDetails: TreeMap<Int, Int>,
    val distanceDetails: TreeMap<Int, Int>
) : CoreMultiSport
