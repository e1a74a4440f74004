package caldabex.reflex.db.entity

import androidx.annotation.Keep
import app.sync2.CyclePhase

/**
 * Flat form of WomenHealthState, with the length pair split into pl and cl.
 */
@Keep
data class WomenHealthStateWrapperForDB(
    val cycleState: CyclePhase,
    val pl: Int?,
    val cl: Int?
) {

    // The pair is only restored when both values are present.
    fun convertFromDBWrapper() = WomenHealthState(this.cycleState, this.pl?.let { pl ->
        this.cl?.let { pl to it }
    })
}
