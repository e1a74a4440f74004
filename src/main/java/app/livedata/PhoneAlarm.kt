/*
 * Rings, vibrates and lights the torch so the phone can be found, driven by FindPhoneData events
 * from the app's event bus. start resolves the default ringtone and vibrator once and registers
 * for events. A START event turns Do Not Disturb off when notification-policy access allows, plays
 * the ringtone at full ring volume, vibrates in a loop and turns the torch on. alarmActive and
 * previousInterruptionFilter carry state from START to the stop events, so stopAlarm can restore
 * the saved filter and shut the effects down. A stop made by the user also sends a stop-find-phone
 * command to a connected watch whose product code matches.
 */
package app.livedata

import android.app.NotificationManager
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.AppEventBus
import app.core.model.FindPhoneStatus as FindPhoneAction
import app.dashboard.data.ReflexPreferences
import app.dispatch.DafitCommunicationManager
import app.dispatch.FindPhoneCommand
import app.commands.BooleanTimerHolder
import app.events.EventSubscriber
import app.model2.NotificationHelper
import app.sync.CommonUtils
import app.sync2.hasNotificationPolicyAccess
import app.watch.Result
import app.watch.ResultListener
import app.watch.WatchCommander
import titan.commons.FindPhoneData
import titan.commons.FindPhoneEvents
import titan.commons.ReflexDafitFindPhoneStatus

class PhoneAlarm(val context: Context) : AppreciationLoader<Boolean>() {
    /**
     * Both stay null until start resolves them; if that lookup fails they remain null, and
     * playRingtone, vibrate and stopAlarm skip them through safe calls.
     */
    var ringtone: Ringtone? = null
    var vibrator: Vibrator? = null
    /**
     * True from a START until stopAlarm runs; it keeps a second START from restarting the effects
     * and makes stopAlarm do nothing when no alarm is playing.
     */
    var alarmActive = false
    /**
     * Waveform timings in milliseconds: wait 100, vibrate 400, wait 100, vibrate 400; with repeat
     * index 0 the whole pattern loops until the vibrator is cancelled.
     */
    val vibratePattern = longArrayOf(100, 400, 100, 400)

    override fun start() {
        try {
            // The null checks make repeated start calls reuse the existing ringtone and vibrator
            // instead of creating new ones.
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(
                    context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                )
            }

            if (vibrator == null) {
                // From Android S the default vibrator comes from VibratorManager; earlier releases
                // use VIBRATOR_SERVICE.
                vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registration sits outside the try, so events are still received even when the lookups
        // above threw.
        AppEventBus.bus.register(this)
    }

    override fun stop() {
        AppEventBus.bus.unregister(this)
    }

    fun stopAlarm() {
        try {
            // Everything below runs only for an active alarm, so a STOP without an earlier START
            // changes nothing.
            if (alarmActive) {
                try {
                    ringtone?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    vibrator?.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Restore the interruption filter changed when the alarm started
                if (hasNotificationPolicyAccess(context)) {
                    // A value of -1 means START saved no filter; after restoring one, the value is
                    // reset to -1 so a later call cannot apply it again.
                    val prev = previousInterruptionFilter
                    if (prev != -1) {
                        if (hasNotificationPolicyAccess(context)) {
                            NotificationHelper.getNotificationManager().setInterruptionFilter(prev)
                        }
                        previousInterruptionFilter = -1
                    }
                }

                alarmActive = false
                // Also switches the torch off; setFlashlight failures other than
                // CameraAccessException land in the outer catch here.
                NotificationHelper.getNotificationManager().cancel(98)
                setFlashlight(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Raises the ring stream to its maximum with flags 0, so no volume panel or sound accompanies
     * the change.
     */
    fun playRingtone() {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
            audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0)

            ringtone?.let { rt ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) rt.isLooping = true
                rt.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun vibrate() {
        try {
            // takeIf skips devices that report no vibrator hardware, so nothing is attempted
            // there.
            vibrator?.takeIf { it.hasVibrator() }?.let { vib ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Repeat index 0 restarts the pattern from its first entry, so vibration
                    // continues until cancel in stopAlarm.
                    vib.vibrate(VibrationEffect.createWaveform(vibratePattern, 0))
                } else {
                    @Suppress("DEPRECATION")
                    vib.vibrate(vibratePattern, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -1 means no interruption filter was saved
    var previousInterruptionFilter: Int = -1

    /**
     * Dispatches on FindPhoneEvents; any value other than START, STOP and FIND_PHONE_STOP_BY_USER
     * is ignored.
     */
    @EventSubscriber
    fun dataReceiver(data: FindPhoneData) {
        val commandType = data.value

        when (commandType) {
            FindPhoneEvents.START -> {
                try {
                    // Only proceed if alarm is NOT already active
                    if (!alarmActive) {
                        // Reset first so a value left by an earlier alarm is never restored.
                        previousInterruptionFilter = -1

                        // Turn Do Not Disturb off while the alarm plays, remembering the previous filter
                        if (hasNotificationPolicyAccess(context)) {
                            val mode = if (hasNotificationPolicyAccess(context)) {
                                NotificationHelper.getNotificationManager().currentInterruptionFilter
                            } else {
                                -1
                            }
                            // Only a filter other than INTERRUPTION_FILTER_ALL is saved and
                            // overridden, e.g. INTERRUPTION_FILTER_NONE is stored, ALL is set, and
                            // stopAlarm sets NONE again; when the phone already allows all
                            // interruptions nothing is saved and stopAlarm leaves the filter
                            // alone.
                            if (mode != -1 && mode != NotificationManager.INTERRUPTION_FILTER_ALL) {
                                previousInterruptionFilter = mode
                                if (hasNotificationPolicyAccess(context)) {
                                    NotificationHelper.getNotificationManager()
                                        .setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                                }
                            }
                        }

                        // The flag is set before the effects start; if a later step throws, it
                        // stays true, so stopAlarm can still clean up and further STARTs are
                        // ignored until then.
                        alarmActive = true
                        playRingtone()
                        vibrate()

                        NotificationHelper.prepare(context)

                        setFlashlight(true)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            FindPhoneEvents.STOP -> {
                stopAlarm()
            }

            // Same cleanup as STOP, followed by telling a connected watch that the search ended on
            // the phone.
            FindPhoneEvents.FIND_PHONE_STOP_BY_USER -> {
                stopAlarm()

                // Tell a connected watch that the search was stopped on the phone
                if (CommonUtils.isAnyCategory(ReflexPreferences.reflexBand?.productCode)) {
                    val commander = WatchCommander.getInstance()
                    val callback = NoOpCallback()
                    val commManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")
                    if (commManager.isConnected()) {
                        val connectedManager = BluetoothCommManager.instance
                            ?: throw NullPointerException("Communication manager is not initialized.")
                        if (CommonUtils.isAnyCategory(connectedManager.connectedProductCode())) {
                            // The FindPhoneCommand is taken from the holder's source, given a
                            // STOP_FIND_PHONE status and queued under its uuid with the Dafit
                            // manager; then the holder itself is run by WatchCommander with a
                            // callback that discards the result.
                            val command = BooleanTimerHolder()
                            val status = ReflexDafitFindPhoneStatus(FindPhoneAction.STOP_FIND_PHONE)
                            val request = command.source.value as FindPhoneCommand
                            request.findPhoneStatus = status
                            val dafitManager = DafitCommunicationManager.instance
                                ?: throw NullPointerException("Dafit communication manager is not initialized.")
                            dafitManager.enqueue(request.uuid, request)
                            command.subscription = callback
                            commander.execute(command)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Acts only when the device reports a camera flash, switching the torch of the first listed
     * camera id; only CameraAccessException is caught here, so other failures reach the caller.
     */
    fun setFlashlight(enabled: Boolean) {
        if (context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
            try {
                val cameraId = cameraManager?.cameraIdList?.get(0).toString()
                cameraManager?.setTorchMode(cameraId, enabled)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    // Callback that ignores the result
    class NoOpCallback : ResultListener<Boolean> {
        override fun onResult(result: Result<Boolean>) {}
    }
}
