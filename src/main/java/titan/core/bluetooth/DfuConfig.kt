/*
 * Holds per-device firmware-update settings: file extension, retry counts and delays, MAC address
 * and bond handling, and chip type.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class DfuConfig(val fileExtension: String, val isCmdReqForDFUMode: Boolean, val maxAttemptsForOTACmd: Int, val willMacAddressChange: Boolean, val willMacAddressChangeWhenOTAFails: Boolean,
                     val isUnpairRequired: Boolean, val isRestoreBondRequired: Boolean, val isRefreshServicesRequired: Boolean, val delayForDFURetry: Int, val dfuRetryMaxAttempts: Int,
                     val dfuRetryMaxAttemptsInLibLevel: Int, val otaDeviceName: String, val isSecureDFU: Boolean, val isNordicChip: Boolean, val bandReqTimeToSettleAfterFlash: Int)
