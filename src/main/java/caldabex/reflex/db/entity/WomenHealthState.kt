/*
 * Holds a cycle phase and optional lengths; convertToDBWrapper flattens the pair into nullable
 * fields.
 */
package caldabex.reflex.db.entity

import androidx.annotation.Keep
import app.sync2.CyclePhase

@Keep
data class WomenHealthState(
    val cycleState: CyclePhase,
    val length: Pair<Int, Int>? = null
) {

    fun convertToDBWrapper() = WomenHealthStateWrapperForDB(this.cycleState, this.length?.first, this.length?.second)
}
