/*
 * Pairs the blood pressure tutorial details with an order list, empty unless given.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialBloodPressure(
        val blood_pressure_info: TutorialDetails,
        val order: ArrayList<java.lang.String> = ArrayList()
)
