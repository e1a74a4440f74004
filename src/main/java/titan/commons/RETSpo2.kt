package titan.commons

import androidx.annotation.Keep
import java.util.Date
import java.util.TreeMap

/**
 * Represents the SpO2 (Oxygen Saturation) data retrieved from the device.
 *
 * @property date The date of the recorded data.
 * @property offset The offset value associated with the SpO2 measurements.
 * @property details A map of the SpO2 measurements keyed by time.
 */
@Keep
data class RETSpo2(
    val date: Date,
    val offset: Int,
    val details: TreeMap<Long, Int> = TreeMap()
) : CoreSp02 {

    /**
     * This overrides the generated toString. Details print in ascending key order, and any new
     * property must be added here.
     */
    override fun toString(): String {
        return "RETSpo2(date=$date, offset=$offset, details=$details)"
    }
}
