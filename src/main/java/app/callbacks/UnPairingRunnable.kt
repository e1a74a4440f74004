/*
 * Runs the unpairing step of the dashboard's unpair screen. Mode 0 starts unpairing. With a device
 * connected, it posts fragment.pendingRunnable on uiHandler to run after 20 seconds and asks the
 * manager to removePairing. With no device connected, it clears the command queue, revokes Google
 * Fit access, resets pairing and navigates straight to the unpaired screen. Any other mode
 * navigates to the unable-to-unpair screen.
 */
package app.callbacks

import app.sync2.CommandQueue
import app.bluetooth.comm.BluetoothCommManager
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.fragment.UnPairingFragment
import app.fit.FitAuthManager
import app.camera2.NavHelper
import nf.RevokeAccessListener

class UnPairingRunnable(
    private val unPairingFragment: UnPairingFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val fragment: UnPairingFragment = this.unPairingFragment
                val communicationManager: BluetoothCommManager = BluetoothCommManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")

                if (communicationManager.isDeviceConnected) {
                    // Posted before removePairing, so the 20000 ms (20 s) delay covers the whole
                    // request; nothing in this class cancels it.
                    fragment.uiHandler.postDelayed(fragment.pendingRunnable, 20000)
                    val communicationManager1: BluetoothCommManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")
                    communicationManager1.removePairing()
                } else {
                    // Offline path: queued commands are dropped and local state reset without
                    // waiting for the device.
                    CommandQueue.instance.clear()
                    fragment.context?.let {
                        FitAuthManager.INSTANCE.revokeAccess(
                            it,
                            RevokeAccessListener()
                        )
                    }
                    fragment.resetPairing()
                    // The cast assumes a DashboardSummaryActivity host; any other host throws
                    // ClassCastException.
                    NavHelper.navigate(
                        fragment.context as DashboardSummaryActivity,
                        R.id.action_titan_un_pairing_to_unpaired_fragment,
                        null,
                        null
                    )
                }
            }

            else -> {
                val fragment = this.unPairingFragment
                NavHelper.navigate(
                    fragment.context as DashboardSummaryActivity,
                    R.id.action_titan_unpairing_to_unable_to_unpair, null, null
                )
            }
        }
    }
}
