package app.core.model

import java.util.Date
import java.util.TreeMap
import titan.commons.CoreSteps

/**
 * A day's activity from the bands that report steps, sleep and heart rate in one reply: the day's
 * totals, the steps per slot ([details], slots of [slotDuration] minutes), the sleep stage per
 * minute of the day ([sleepDetails]) with its total, and the heart rate per minute of the day.
 */
data class CoreSleep2(
    val date: Date,
    val start: Date,
    val steps: Long,
    val calories: Long,
    val distance: Long,
    val slotDuration: Int,
    val details: TreeMap<Int, Long>?,
    val sleepDetails: TreeMap<Int, SleepStage>?,
    val sleepTotal: Long,
    val hrDetails: TreeMap<Int, Int>
) : CoreSteps
