/*
 * Holds a read-only high heart rate setting; neither field has a default, so both must be given.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class HighHeartRateSetting(
    val enable: Boolean,
    val bpm: Int
)
