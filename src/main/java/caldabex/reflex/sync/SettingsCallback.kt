package caldabex.reflex.sync

import app.sync2.WearableDevice

/** Told when a band search settles on a band: the scan's strongest band, or a scanned QR code's. */
interface SettingsCallback {
    fun onSettingsChanged(device: WearableDevice)
}
