/*
 * Settings callback that ignores both the confirm and the cancel outcome.
 */
package caldabex.reflex.fragment

import app.settings.SettingsCallback

class NoOpCycleListener : SettingsCallback {
    override fun onConfirm() {

    }

    override fun onCancel() {

    }

}
