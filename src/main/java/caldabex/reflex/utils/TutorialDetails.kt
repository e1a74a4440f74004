/*
 * Wraps one list of product strings, used by the other tutorial section classes.
 */
package caldabex.reflex.utils

import androidx.annotation.Keep

@Keep
data class TutorialDetails(
    val products: List<String>
)
