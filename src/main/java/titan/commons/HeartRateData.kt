package titan.commons

import androidx.annotation.Keep

/**
 * A heart rate the band measured just now, in beats per minute.
 */
@Keep
data class HeartRateData(val hrValue: Int)
