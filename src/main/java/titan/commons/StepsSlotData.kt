/*
 * Mutable record of one slot's activity totals, intensity mode and band-wear flag.
 */
package titan.commons

import androidx.annotation.Keep

import app.core.model.ActivityIntensity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class StepsSlotData(
    var mode: ActivityIntensity,
    var steps: Long,
    var activeTime: Long,
    var calories: Long,
    var distance: Long,
    var isBandWorn: Boolean,
)
