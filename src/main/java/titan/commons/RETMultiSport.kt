package titan.commons

import androidx.annotation.Keep
import app.core.model.SportType
import java.util.Date
import java.util.TreeMap

/**
 * Represents a multi-sport record, which contains various metrics recorded for multiple sport activities.
 *
 * @property date The date and time of the sport record.
 * @property dataIntervalInMins The interval in minutes at which data was recorded.
 * @property hrIntervalInSec The interval in seconds at which heart rate was recorded.
 * @property hrCount The total count of heart rate measurements.
 * @property packets The total number of data packets received.
 * @property motionType The type of sport motion recorded.
 * @property steps The total number of steps taken.
 * @property duration The total duration of the activity.
 * @property calories The total calories burned during the activity.
 * @property distance The total distance covered during the activity.
 * @property avgHR The average heart rate during the activity.
 * @property maxHR The maximum heart rate recorded during the activity.
 * @property fatBurningTime The time spent in the fat-burning heart rate zone.
 * @property aerobicExerciseTime The time spent in the aerobic exercise heart rate zone.
 * @property extremeExerciseTime The time spent in the extreme exercise heart rate zone.
 * @property details Detailed data points recorded during the activity.
 */
@Keep
data class RETMultiSport(
    val date: Date,
    val dataIntervalInMins: Int,
    val hrIntervalInSec: Int,
    val hrCount: Int,
    val packets: Int,
    val motionType: SportType,
    val steps: Long,
    val duration: Long,
    val calories: Long,
    val distance: Long,
    val avgHR: Int,
    val maxHR: Int,
    val fatBurningTime: Int,
    val aerobicExerciseTime: Int,
    val extremeExerciseTime: Int,
    val details: TreeMap<Int, Int> = TreeMap<Int, Int>()
) : CoreMultiSport {
    /**
     * Declaring toString here replaces the one a data class generates, so a property added to the
     * constructor is left out of this text until it is also added below. The format matches the
     * generated one: class name, then name=value pairs in declaration order.
     */
    override fun toString(): String {
        // The details map prints every entry in ascending key order because TreeMap iterates
        // sorted, so a long activity gives a long string.
        return "RETMultiSport(date=$date, dataIntervalInMins=$dataIntervalInMins, " +
                "hrIntervalInSec=$hrIntervalInSec, hrCount=$hrCount, packets=$packets, " +
                "motionType=$motionType, steps=$steps, duration=$duration, " +
                "calories=$calories, distance=$distance, avgHR=$avgHR, maxHR=$maxHR, " +
                "fatBurningTime=$fatBurningTime, aerobicExerciseTime=$aerobicExerciseTime, " +
                "extremeExerciseTime=$extremeExerciseTime, details=$details)"
    }
}
