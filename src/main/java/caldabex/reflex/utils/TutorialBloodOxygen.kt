/*
 * Pairs the blood oxygen tutorial details with an order list, empty unless given.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialBloodOxygen(
        val blood_oxygen_info: TutorialDetails,
        val order: ArrayList<java.lang.String> = ArrayList()
)
