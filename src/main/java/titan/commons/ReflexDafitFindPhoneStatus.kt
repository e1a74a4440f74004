package titan.commons

import androidx.annotation.Keep
import app.core.model.FindPhoneStatus

/**
 * Represents the find phone status data.
 *
 * @property findPhoneStatus The status of the find phone feature.
 */
@Keep
data class ReflexDafitFindPhoneStatus(
    var findPhoneStatus: FindPhoneStatus
) {
    /**
     * This replaces the generated toString, so a property added later must also be listed here.
     */
    override fun toString(): String {
        return "ReflexDafitFindPhoneStatus(findPhoneStatus=$findPhoneStatus)"
    }
}
