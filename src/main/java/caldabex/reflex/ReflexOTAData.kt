/*
 * Holds the mutable state of one band firmware update as a single record: current state and
 * version, next offered version, URL and priority, check times, download status, device address,
 * entry time and terms acceptance. The mask constructor starts from the primary constructor's
 * defaults and copies in only the arguments whose bit is clear.
 */
package caldabex.reflex

import androidx.annotation.Keep
import app.sync2.FirmwareUpdateState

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
) {
    /**
     * The record as the Java callers build it through Kotlin's default arguments: each set bit of
     * mask (bit 0 for the first field) leaves that field at its default.
     */
    constructor(
        bandCurrentOTAState: FirmwareUpdateState?, nextCheckTime: Long?, nextServerCheckTime: Long?,
        bandCurrentVersion: String?, nextOTAVersion: String?, nextOTAURL: String?,
        isNextOTAHasPriority: Boolean, downloadedOTAVersion: String?, isOTADownloaded: Boolean,
        otaDeviceMacAddress: String?, otaEnteredTime: Long?, isUserAgreedToTerms: Boolean,
        mask: Int, marker: Any?
    ) : this() {
        // A clear bit applies the argument, but a null state still falls back to NONE. Example:
        // mask 3 leaves the state at NONE and nextCheckTime null.
        if (mask and 1 == 0) this.bandCurrentOTAState = bandCurrentOTAState ?: FirmwareUpdateState.NONE
        if (mask and 2 == 0) this.nextCheckTime = nextCheckTime
        if (mask and 4 == 0) this.nextServerCheckTime = nextServerCheckTime
        if (mask and 8 == 0) this.bandCurrentVersion = bandCurrentVersion
        if (mask and 16 == 0) this.nextOTAVersion = nextOTAVersion
        if (mask and 32 == 0) this.nextOTAURL = nextOTAURL
        if (mask and 64 == 0) this.isNextOTAHasPriority = isNextOTAHasPriority
        if (mask and 128 == 0) this.downloadedOTAVersion = downloadedOTAVersion
        if (mask and 256 == 0) this.isOTADownloaded = isOTADownloaded
        // A null address becomes the empty string, because this field is non-null.
        if (mask and 512 == 0) this.otaDeviceMacAddress = otaDeviceMacAddress ?: ""
        if (mask and 1024 == 0) this.otaEnteredTime = otaEnteredTime
        if (mask and 2048 == 0) this.isUserAgreedToTerms = isUserAgreedToTerms
    }
}
