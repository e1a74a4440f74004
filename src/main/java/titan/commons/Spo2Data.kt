package titan.commons

import androidx.annotation.Keep

/**
 * Represents the basic SpO2 (Oxygen Saturation) measurement data.
 *
 * @property value The SpO2 measurement value.
 */
@Keep
data class Spo2Data(val value: Int) {

    /**
     * This replaces the generated toString, so a property added later appears only once it is
     * listed here.
     */
    override fun toString(): String {
        return "Spo2Data(value=$value)"
    }
}
