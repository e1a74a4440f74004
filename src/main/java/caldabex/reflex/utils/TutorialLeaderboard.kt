/*
 * Pairs the leaderboard tutorial details with an order list, empty unless given.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialLeaderboard(
        val leaderboard: TutorialDetails,
        val order: ArrayList<java.lang.String> = ArrayList()
)
