/*
 * Carries two integer readings, sbp then dbp, with equality by value.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class BloodPressureData(val sbp:Int,val dbp:Int)
