/*
 * Answers bond-state changes for the dashboard: on NONE or BONDED it stores the Bluetooth-calling
 * preference as true and replaces the activity's pending banner with a newly shown calling dialog;
 * any other state is ignored.
 */
package caldabex.reflex.activity

import android.widget.LinearLayout
import app.core.model.BondState
import app.core.model.BondStateListener
import app.databinding.HomeBinding
import prefs.PrefsStore
import app.dashboard.data.DecisionPrefs
import app.settings.BluetoothCallingDialog

class BluetoothCallingStatusListener(private val activity: DashboardActivity) : BondStateListener {

    override fun onBondStateChanged(status: BondState) {
        when (status) {
            BondState.NONE, BondState.BONDED -> {

                PrefsStore.putBoolean(DecisionPrefs.prefs, "pref_bluetooth_calling", true)
                // The old banner is dismissed before the field is overwritten, or it could stay on
                // screen with nothing holding it.
                activity.pendingBanner?.dismissDialog()

                val container: LinearLayout = (activity.binding as HomeBinding).container
                val dialog = BluetoothCallingDialog(
                    activity,
                    container
                )
                activity.pendingBanner = dialog
                dialog.bottomSheetBuilder.show()
            }

            else -> Unit
        }
    }
}
