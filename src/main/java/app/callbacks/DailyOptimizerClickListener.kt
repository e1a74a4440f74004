/*
 * Turns clicks on the daily optimizer screen into one of several actions, chosen by the fixed
 * integer kind. The actions are: toggle the watch connection, open the task screen with the badges
 * extra, open music, play or pause the player, or close the player bar. All state it reads or
 * changes lives on the DailyOptimizerFragment it is given, including its binding, its activeDialog
 * slot, its playerControls and its bound service helper. For a connected device it asks for
 * confirmation through a dialog whose buttons go to the fragment's communicationListener.
 * Otherwise it clears the user-disconnected flag and either connects or asks the host activity to
 * prompt.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.settings.PermissionDialog
import app.databinding.DailyOptimizerBinding
import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.activity.TasksManagementActivity
import caldabex.reflex.fragment.DailyOptimizerFragment

/**
 * kind 0 is the connection button, 1 opens badges, 2 to 4 open music, 5 toggles play and pause,
 * and any other value pauses and hides the bottom player bar.
 */
class DailyOptimizerClickListener(
    val kind: Int,
    val effect: DailyOptimizerFragment
) : View.OnClickListener {

    override fun onClick(target: View?) {
        when (kind) {
            0 -> {
                val helper = effect.boundServiceHelper
                val svc = helper?.service
                // If the service helper or its service is not available yet, the click does
                // nothing.
                if (svc != null) {
                    // A missing communication manager singleton raises an exception here instead
                    // of being ignored.
                    val communicationManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")
                    if (communicationManager.isDeviceConnected) {
                        // The old dialog is dismissed before being replaced, so activeDialog only
                        // ever refers to the most recent one.
                        effect.activeDialog?.dismiss()
                        val ctx = effect.context

                        var dialog: PermissionDialog? = null
                        // A detached fragment has no context, so activeDialog becomes null and
                        // every later step in this branch is skipped.
                        if (ctx != null) {
                            dialog = PermissionDialog(
                                ctx,
                                (effect.binding as DailyOptimizerBinding).container
                            )
                        }
                        effect.activeDialog = dialog

                        if (dialog != null) {
                            dialog.setButtons(effect.getString(R.string.ok), effect.getString(R.string.cancel))
                        }
                        val d2 = effect.activeDialog
                        if (d2 != null) {
                            d2.setMessage(effect.getString(R.string.device_disconnect_confirmation))
                        }
                        val d3 = effect.activeDialog
                        if (d3 != null) {
                            d3.setTitle(effect.getString(R.string.disconnect))
                        }
                        val d4 = effect.activeDialog
                        if (d4 != null) {
                            // The listener is attached before show(), so the OK and cancel taps
                            // reach the fragment's communicationListener.
                            d4.actionListener = effect.communicationListener
                        }
                        d4?.show()
                    } else {
                        // The flag is cleared before any connection attempt, even when Bluetooth
                        // turns out to be off.
                        DecisionPrefs.userDisconnected = false
                        val cm = BluetoothCommManager.instance
                            ?: throw NullPointerException("Communication manager is not initialized.")
                        val btOn = cm.isBluetoothEnabled
                        // With Bluetooth off, only a DashboardActivity host shows a prompt; any
                        // other host gets no feedback.
                        if (btOn) {
                            svc.requestPermissionsAndConnect()
                        } else if (effect.context is DashboardActivity) {
                            (effect.context as DashboardActivity).showLocationPrompt(null)
                        }
                    }
                }
            }

            1 -> {
                // The cast fails if the fragment is not attached to a DashboardActivity.
                val dash = effect.context as DashboardActivity
                val intent = Intent(dash, TasksManagementActivity::class.java)
                // The receiving activity has to read the same literal key and value.
                intent.putExtra("extra", "badges")
                dash.startActivity(intent)
            }

            2, 3, 4 -> {
                (effect.context as DashboardActivity).openMusic()
            }

            5 -> {
                // The icon shows the opposite action. While playing, it pauses and shows a play
                // arrow; otherwise it shows the pause icon and then starts sound.
                if (effect.playerControls.isPlaying()) {
                    effect.playerControls.pause()
                    (effect.binding as DailyOptimizerBinding).divider.setImageResource(R.drawable.ic_play_arrow)
                } else {
                    (effect.binding as DailyOptimizerBinding).divider.setImageResource(R.drawable.ic_music_pause)
                    // When no player exists yet, resume has nothing to act on, so the click is
                    // handed to badgeIcon's own click handler.
                    if (effect.playerControls.player != null) {
                        effect.playerControls.resume()
                    } else {
                        (effect.binding as DailyOptimizerBinding).badgeIcon.performClick()
                    }
                }
            }

            else -> {
                // The pause is marked as user-driven before pausing; then the bar is hidden.
                effect.playerControls.userPaused = true
                effect.playerControls.pause()
                (effect.binding as DailyOptimizerBinding).bottomLayout.visibility = View.GONE
            }
        }
    }
}
