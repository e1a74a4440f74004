package caldabex.reflex

import androidx.annotation.Keep
import app.sync2.FirmwareUpdateState

/**
 * Kept from shrinking and renaming. Every field has a default, so ReflexOTAData() starts in state
 * NONE with nothing downloaded.
 */
@Keep
data class ReflexOTAData(
        var bandCurrentOTAState: FirmwareUpdateState = FirmwareUpdateState.NONE,
        var nextCheckTime: Long? = null,
        var nextServerCheckTime: Long? = null,
        var bandCurrentVersion: String? = null,
        var nextOTAVersion: String? = null,
        var nextOTAURL: String? = null,
        var isNextOTAHasPriority: Boolean = false,
        var downloadedOTAVersion: String? = null,
        var isOTADownloaded: Boolean = false,
        var otaDeviceMacAddress: String = "",
        var otaEnteredTime: Long? = null,
        var isUserAgreedToTerms: Boolean = false
)
