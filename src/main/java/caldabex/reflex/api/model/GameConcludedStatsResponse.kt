/*
 * Carries a single message string and nothing else.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class GameConcludedStatsResponse(val message:String)
