package app.callbacks

import app.settings.SettingsCallback
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.WatchfaceHomeFragment

/**
 * The watch-face home's no-band alert: the faces can't be sent without a band, so either button
 * leaves the watch-face screen, as its back icon does.
 */
class WatchfaceHomeCallbacks(private val fragment: WatchfaceHomeFragment) : SettingsCallback {
    override fun onConfirm() {
        (fragment.context as? TitanDashboardActivity)?.onBackPressed()
    }

    override fun onCancel() {
        (fragment.context as? TitanDashboardActivity)?.onBackPressed()
    }
}
