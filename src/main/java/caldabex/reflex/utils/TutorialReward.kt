/*
 * Unlike the other tutorial classes, holds rewards as a plain Int, plus an order list.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialReward(
        val rewards: Int,
        val order: ArrayList<java.lang.String> = ArrayList()
)
