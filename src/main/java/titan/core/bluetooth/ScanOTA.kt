package titan.core.bluetooth

import androidx.annotation.Keep

/**
 * Scan settings of one OTA phase, as a product's config file gives them; nothing reads them yet.
 */
@Keep
class ScanOTA
