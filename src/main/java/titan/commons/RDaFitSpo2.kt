package titan.commons

import androidx.annotation.Keep
import java.util.Date

/**
 * One SpO2 reading of a Dafit-family band.
 *
 * @property date When the reading was taken.
 * @property value The oxygen saturation in percent.
 */
@Keep
data class RDaFitSpo2(
    val date: Date,
    val value: Int
) : CoreSp02
