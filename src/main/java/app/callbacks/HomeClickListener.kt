/*
 * Routes the taps on the home screen. These open the health editor, connect or disconnect the
 * band, open the music screen, toggle play and pause, and stop the player. The connection tap
 * reads BluetoothCommManager state. When connected it asks for confirmation in a PermissionDialog
 * whose answer goes to the fragment's dialogActionListener. Otherwise it connects through the
 * bound service, or shows a BluetoothOffDialog when Bluetooth is off. The dialogs and player
 * controls live on the fragment, so each tap replaces or drives the fragment's own instances.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import app.bluetooth.comm.BluetoothCommManager
import com.titan.smartworld.R
import app.settings.BluetoothOffDialog
import app.settings.PermissionDialog
import caldabex.reflex.activity.MyHealthEditActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.HomeFragment
import app.dashboard.data.DecisionPrefs

/**
 * clickId selects the action, and values 2 to 4 share one action.
 */
class HomeClickListener(private val fragment: HomeFragment, private val clickId: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (clickId) {
            0 -> {
                val context = fragment.context
                val intent = Intent(context, MyHealthEditActivity::class.java)
                // The launcher belongs to the fragment, so any result of the edit screen returns
                // there and not to this listener.
                fragment.myHealthLauncher.launch(intent)
            }

            1 -> {
                val context: Context? = fragment.context

                if (context != null) {
                    val dashboardActivity = context as TitanDashboardActivity?
                    val communicationManager: BluetoothCommManager =
                        BluetoothCommManager.instance
                            ?: throw NullPointerException("Communication manager is not initialized.")
                    // The manager's stopped flag is cleared whenever a context exists, before
                    // connection state is checked; this throws when no manager instance exists.
                    communicationManager.stopped = false
                }

                val boundServiceHelper = fragment.getBoundServiceHelper()

                // Without a bound service, nothing more happens after the flag is cleared.
                boundServiceHelper?.service?.let { reflexService ->
                    val communicationManager2 =
                        (BluetoothCommManager.instance
                            ?: throw NullPointerException("Communication manager is not initialized."))

                    if (communicationManager2.isDeviceConnected) {
                        // A dialog left from an earlier tap is dismissed before its reference is
                        // replaced, so two confirmations never stack.
                        if (fragment.playerControlsListener != null) {
                            fragment.playerControlsListener!!.dismiss()
                        }

                        // This is null when the fragment has no context, and each later step
                        // checks for that, so no dialog is shown then.
                        fragment.playerControlsListener = fragment.context?.let { context2 ->
                            fragment.binding().container.let { container ->
                                PermissionDialog(
                                    context2,
                                    container
                                )
                            }
                        }

                        if (fragment.playerControlsListener != null) {
                            fragment.playerControlsListener!!.setButtons(
                                fragment.getString(R.string.ok),
                                fragment.getString(R.string.cancel)
                            )
                        }

                        if (fragment.playerControlsListener != null) {
                            fragment.playerControlsListener!!.setMessage(
                                fragment.getString(
                                    R.string.device_disconnect_confirmation
                                )
                            )
                        }

                        fragment.playerControlsListener?.setTitle(fragment.getString(R.string.disconnect))

                        if (fragment.playerControlsListener != null) {
                            // The disconnect itself happens only if the user confirms, inside the
                            // fragment's dialogActionListener.
                            fragment.playerControlsListener!!.actionListener = fragment.dialogActionListener
                        }

                        if (fragment.playerControlsListener != null) {
                            fragment.playerControlsListener!!.show()
                        }
                    } else {
                        // When no device is connected, the band is marked unpaired, and a connect
                        // attempt goes ahead only when Bluetooth is on.
                        DecisionPrefs.bandPaired = false
                        val communicationManager3: BluetoothCommManager =
                            BluetoothCommManager.instance
                                ?: throw NullPointerException("Communication manager is not initialized.")

                        if (communicationManager3.isBluetoothEnabled) {
                            reflexService.requestPermissionsAndConnect()
                        } else {
                            // As with the disconnect dialog, an earlier Bluetooth-off dialog is
                            // dismissed before the new one takes its place.
                            if (fragment.webBluetoothOff != null) {
                                fragment.webBluetoothOff!!.dismissDialog()
                            }

                            fragment.webBluetoothOff = fragment.context?.let { context3 ->
                                BluetoothOffDialog(
                                    context3,
                                    fragment.binding().container
                                )
                            }

                            if (fragment.webBluetoothOff != null) {
                                fragment.webBluetoothOff!!.showIfNotDenied()
                            }
                        }
                    }
                }
            }

            2, 3, 4 -> {
                val context: Context? = fragment.context

                // This cast throws when the fragment is hosted by any activity other than
                // TitanDashboardActivity.
                val titanDashboardActivity = context as TitanDashboardActivity

                titanDashboardActivity.openMusicActivity()
            }

            5 -> {
                // Play and pause toggle on the player's current state, and the icon shows the
                // action the next tap will take.
                if (fragment.playerControls().isPlaying()) {
                    fragment.playerControls().pause()
                    fragment.binding().playButton.setImageResource(R.drawable.ic_play_arrow)
                } else {
                    fragment.binding().playButton.setImageResource(R.drawable.ic_music_pause)
                    if (fragment.playerControls().player != null) {
                        fragment.playerControls().resume()
                    } else {
                        // With no player yet, starting playback is left to the next button's own
                        // click handler.
                        val nextButton = fragment.binding().nextButton
                        nextButton.performClick()
                    }
                }
            }

            else -> {
                fragment.playerControls().isStopped = true
                fragment.playerControls().pause()
                // The player is flagged as stopped before pausing, and 8 is View.GONE, so the
                // whole player area disappears.
                fragment.binding().contentLayout.visibility = 8
            }
        }
    }
}
