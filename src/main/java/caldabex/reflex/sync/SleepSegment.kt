package caldabex.reflex.sync

/**
 * One stretch of a night's sleep on the day chart: the columns it covers (startIndex to endIndex,
 * inclusive) and the times it starts and ends (epoch milliseconds).
 */
data class SleepSegment(
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
)
