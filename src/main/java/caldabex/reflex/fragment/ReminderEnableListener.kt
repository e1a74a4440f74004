/*
 * Confirm records in preferences that the user denied contacts permission. Cancel does nothing.
 */
package caldabex.reflex.fragment

import app.dashboard.data.ReflexPreferences
import app.settings.SettingsCallback

class ReminderEnableListener : SettingsCallback {
    override fun onConfirm() {
        ReflexPreferences.setUserDeniedContactsPermission(true)
    }

    override fun onCancel() {

    }

}
