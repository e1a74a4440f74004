/*
 * Pairs the my fitness tutorial details with an order list, empty unless given.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialMyFitness(
        val my_fitness: TutorialDetails,
        val order: ArrayList<java.lang.String> = ArrayList()
)
