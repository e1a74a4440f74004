/*
 * One log entry keyed by a date string, combining app.sync2 types for flow, mood, sex and
 * discharge with a signs list and free-text medication.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import app.sync2.DischargeType
import app.sync2.FlowIntensity
import app.sync2.MoodType
import app.sync2.ProtectionStatus
import app.sync2.SymptomType

@Keep
data class GetPeriodLogsModel(
    val date : String,
    val flow : FlowIntensity,
    val signs: List<SymptomType>,
    val mood: MoodType,
    val sex: ProtectionStatus,
    val discharge: DischargeType,
    val medication: String,
)
