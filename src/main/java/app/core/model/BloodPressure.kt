package app.core.model

import java.util.Date
import java.util.TreeMap

/**
 * What a band's all-day blood pressure sync delivers: a whole day of readings
 * ([BloodPressureDayRecord]) or a single reading ([BloodPressureReading]), each dated by the band.
 */
sealed class BloodPressure(val date: Date)

/** A day of readings, keyed by their time in millis. */
class BloodPressureDayRecord(
    date: Date,
    val readings: TreeMap<Long, BloodPressureValue>
) : BloodPressure(date) {
    override fun toString(): String = "BloodPressureDayRecord(date=$date, readings=$readings)"
}

/** One reading, taken at [date]. */
class BloodPressureReading(
    date: Date,
    val value: BloodPressureValue
) : BloodPressure(date) {
    override fun toString(): String = "BloodPressureReading(date=$date, value=$value)"
}
