/*
 * Implements SettingsCallback with empty confirm and cancel handlers, so neither button does
 * anything.
 */
package caldabex.reflex.activity

import app.settings.SettingsCallback

class StoragePermissionCallback : SettingsCallback {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }

}
