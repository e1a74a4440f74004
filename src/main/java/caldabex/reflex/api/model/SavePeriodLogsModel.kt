/*
 * Holds the log entry for one date string, where every other field is optional.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import app.sync2.DischargeType
import app.sync2.FlowIntensity
import app.sync2.MoodType
import app.sync2.ProtectionStatus
import app.sync2.SymptomType

/**
 * Each nullable field defaults to null, so a caller sets only what it records; signs can list
 * several symptoms.
 */
@Keep
data class SavePeriodLogsModel(
    val date: String,
    val flow: FlowIntensity? = null,
    val signs: ArrayList<SymptomType>? = null,
    val mood: MoodType? = null,
    val sex: ProtectionStatus? = null,
    val discharge: DischargeType? = null,
    val medication: String? = null
)
