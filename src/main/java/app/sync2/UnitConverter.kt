package app.sync2

import caldabex.reflex.UnitSystem

/** The user's height and weight in the band's metric units, from the unit system they were entered in. */
object UnitConverter {
    @JvmStatic
    fun toMetricHeight(height: Float, system: UnitSystem): Int = heightInUnitSystem(height, system)

    @JvmStatic
    fun toMetricWeight(weight: Float, system: UnitSystem): Int = weightInUnitSystem(weight, system)
}
