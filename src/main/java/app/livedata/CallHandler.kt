/*
 * Carries out call-control requests that arrive as events on the app's event bus. Once start
 * registers the object, each HandleCallReceiverData is routed by its CallAction to muting the
 * ringer, ending the call or answering it. Muting sends a volume-mute key press through
 * AudioManager. Ending and answering use TelecomManager on newer API levels and reflection on
 * telephony internals on older ones, with a headset-hook key press as the last resort for
 * answering. Each path catches its failures and logs or prints them rather than throwing back to
 * the bus, and after stop unregisters the object no further events are handled.
 */
package app.livedata

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import app.core.model.AppEventBus
import app.core.model.CallAction
import app.events.EventSubscriber
import app.logging.Logger2
import app.sync2.exceptionText
import app.sync2.hasPermission
import java.io.IOException
import java.lang.reflect.Method
import titan.commons.HandleCallReceiverData

/**
 * Loader with a Void result type; apart from the context, used for every system-service lookup, it
 * keeps no state between events.
 */
class CallHandler(val context: Context) : AppreciationLoader<Void>(){

    /**
     * Until this registration runs, received is never invoked, so no call request is acted on.
     */
    override fun start() {
        AppEventBus.bus.register(this)
    }

    override fun stop() {
        AppEventBus.bus.unregister(this)
    }

    /**
     * Handles one call request: the CallAction in handleCallState selects the branch, and any
     * value other than the three listed falls into the empty else and is ignored.
     */
    @EventSubscriber
    fun received(handleCallReceiverData: HandleCallReceiverData) {
        val data = handleCallReceiverData.handleCallState

        when(data) {
            CallAction.SILENT_INCOMING_CALL -> {
                val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Only the normal ringer mode is acted on; silent and vibrate modes already make
                // no ringing sound, so they are just logged.
                when (audioManager.ringerMode) {
                    AudioManager.RINGER_MODE_SILENT -> Logger2.log("No need to put the call in silent mode")
                    AudioManager.RINGER_MODE_VIBRATE -> Logger2.log("No need to put the call in vibrate mode")
                    AudioManager.RINGER_MODE_NORMAL -> try {
                        Logger2.log("app is in ringer mode")
                        // Both events share one uptime timestamp so they form a single key press,
                        // and the up event is derived from the down one with changeAction so its
                        // key code, repeat count and meta state match.
                        val eventtime = SystemClock.uptimeMillis()

                        val downEvent: KeyEvent = KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_MUTE, 0)
                        dispatchMediaKey(downEvent)

                        val upEvent: KeyEvent = KeyEvent.changeAction(downEvent, KeyEvent.ACTION_UP)
                        dispatchMediaKey(upEvent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }
            CallAction.END_INCOMING_CALL -> {
                Logger2.log("End Call function initiated.")
                // From Android P the public TelecomManager.endCall is used, which needs
                // ANSWER_PHONE_CALLS; older releases take the reflection route below.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        val telephonyManager: TelecomManager =
                            context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                        // Without ANSWER_PHONE_CALLS the handler returns before endCall, which
                        // would otherwise be refused with a SecurityException.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                            Logger2.log("End Call: ANSWER_PHONE_CALLS Permission is not granted. Not executing the end call function")
                            return
                        }
                        // endCall reports whether a call was actually ended; the result is only
                        // logged.
                        val endCall = telephonyManager.endCall()
                        Logger2.log("End Call: isCallEnded:$endCall")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // The pre-P route requires CALL_PHONE, checked through the hasPermission
                    // extension; without it nothing is attempted.
                    if (!context.hasPermission(Manifest.permission.CALL_PHONE)) {
                        Logger2.log("End Call: Call Phone permission is not granted. Not executing the end call function")
                        return
                    }
                    // End the call through the hidden ITelephony interface
                    try {
                        val c = Class.forName("com.android.internal.telephony.ITelephony")
                        // The first class declared inside ITelephony is expected to expose a
                        // static asInterface(IBinder), which later turns the phone service binder
                        // into an object the ITelephony methods can be invoked on.
                        val iBinder: Class<*> = c.classes[0]
                        val serviceManagerClazz = Class.forName("android.os.ServiceManager")

                        val serviceManagerClass = Class.forName("android.os.ServiceManagerNative")
                        val getService =
                            serviceManagerClazz.getMethod("getService", String::class.java)

                        val getServiceManager: Method =
                            serviceManagerClass.getMethod("asInterface", IBinder::class.java)

                        // A local Binder is passed to ServiceManagerNative.asInterface to get a
                        // service manager object, whose getService("phone") then yields the
                        // telephony binder.
                        val binder = Binder()
                        binder.attachInterface(null, "fake")
                        val serviceManagerObject =
                            getServiceManager.invoke(null, binder)
                        val retbinder =
                            getService.invoke(serviceManagerObject, "phone") as IBinder

                        val getITelephony: Method =
                            iBinder.getMethod("asInterface", IBinder::class.java)
                        val obj = getITelephony.invoke(null, retbinder)

                        // endCall is looked up on the interface and invoked on the proxy; a
                        // missing class or method anywhere in this chain throws into the catch
                        // below and is logged with its exception text.
                        val endCall = c.getMethod("endCall")

                        endCall.invoke(obj)
                    } catch (e: Exception) {
                        Logger2.log("End Call exception occured: " + e.exceptionText)
                        e.printStackTrace()
                    }
                }
            }
            CallAction.ANSWER_INCOMING_CALL -> {
                if (context == null) return

                try {
                    // From Android O the public TelecomManager.acceptRingingCall is used when
                    // ANSWER_PHONE_CALLS is granted; without it only a log line is written and the
                    // call is not answered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                            tm.acceptRingingCall()
                        } else {
                            Logger2.log("no permission: ${Manifest.permission.ANSWER_PHONE_CALLS}")
                        }
                    } else {
                        // Older releases invoke answerRingingCall on the object from
                        // getTelephonyObject; a null result from that lookup switches to
                        // simulating a headset-hook key press instead.
                        val telephonyService = getTelephonyObject(context)
                        if (telephonyService != null) {
                            Logger2.log("answerRingingCall")
                            val telephonyClass = telephonyService.javaClass
                            val answerRingingCall = telephonyClass.getMethod("answerRingingCall")
                            // Setting isAccessible lets invoke reach the method even when its
                            // access modifiers would otherwise reject the call.
                            answerRingingCall.isAccessible = true
                            answerRingingCall.invoke(telephonyService)
                        } else {
                            Logger2.log("getTelephonyObject failed")

                            // Fall back to simulating a headset button press
                            try {
                                Logger2.log("input key: KeyEvent.KEYCODE_HEADSETHOOK ")

                                // Running the input command is the first fallback; only an
                                // IOException while starting it leads to the broadcast route
                                // below, while any other exception goes to the outer catch and is
                                // logged.
                                Runtime.getRuntime().exec(
                                    "input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK)
                                )

                            } catch (ex: IOException) {
                                Logger2.log(ex.toString())
                                val headSetUnPluggedintent = Intent(Intent.ACTION_MEDIA_BUTTON)
                                    .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(
                                        KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_HEADSETHOOK
                                    )
                                )
                                val headSetUnPluggedintent2 = Intent(Intent.ACTION_MEDIA_BUTTON)
                                    .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(
                                        KeyEvent.ACTION_UP,
                                        KeyEvent.KEYCODE_HEADSETHOOK
                                    )
                                )
                                // The down and up media-button intents go out as ordered
                                // broadcasts, down first, and are delivered only to receivers
                                // holding CALL_PRIVILEGED.
                                context.sendOrderedBroadcast(headSetUnPluggedintent, "android.permission.CALL_PRIVILEGED")
                                context.sendOrderedBroadcast(headSetUnPluggedintent2, "android.permission.CALL_PRIVILEGED")
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Logger2.log(ex.toString())
                }
            }

            else -> {

            }
        }
    }

    /**
     * Looked up again on every access rather than cached, so each dispatchMediaKey call fetches
     * the service anew.
     */
    val audioManager: AudioManager get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager


    /**
     * Catches every failure, so a failed down event does not stop the up event from being sent;
     * callers cannot tell whether either key was delivered.
     */
    fun dispatchMediaKey(keyEvent: KeyEvent) {
        try {
            audioManager.dispatchMediaKeyEvent(keyEvent)
        } catch (ex: Exception) {
            try {
                ex.printStackTrace()
            } catch (ex2: Exception) {
                ex2.printStackTrace()
            }
        }
    }

    /**
     * Gets the telephony object held by TelephonyManager by invoking getITelephony through
     * reflection, returning null when the method is missing, inaccessible or throws; the answer
     * path treats null as the signal to fall back to the headset-hook key press.
     */
    fun getTelephonyObject(context: Context): Any? {
        lateinit var telephonyService: Any
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val telephonyClass = tm.javaClass
            @Suppress("LocalVariableName")
            val method_getITelephony = telephonyClass.getDeclaredMethod("getITelephony")
            // getDeclaredMethod also finds non-public methods, and isAccessible = true is what
            // allows invoking such a method.
            method_getITelephony.isAccessible = true
            @Suppress("LocalVariableName")
            val ITelephonyObj = method_getITelephony.invoke(tm)
            telephonyService = ITelephonyObj

        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return telephonyService
    }
}
