/*
 * Pairs the health tutorial details with an order list, empty unless given.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialHealth(
        val health: TutorialDetails,
        val order: ArrayList<java.lang.String> = ArrayList()
)
