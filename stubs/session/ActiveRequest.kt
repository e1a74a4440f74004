package session

import android.content.Context
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.BluetoothLeService

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its session with the band,
 * through which commands are written. A packet a command builds goes to the band as it is, through
 * the SDK's BLE service (false while no band is linked). The packets the SDK lays out itself are
 * named nowhere in the tree, so they are laid out here: the clock is 0xA3, the year (two bytes,
 * high first), month, day, hour, minute, second; do-not-disturb is 0xA4, a flags byte (1 end call,
 * 2 message, 4 motor, 8 the time window's switch), then the window's start and end hour and minute;
 * the sleep and heart-rate requests are 0xA5 and 0xA6.
 */
class ActiveRequest private constructor(@JvmField val context: Context) {
    val service: BluetoothLeService?
        get() = BLEServiceOperate.instance?.bleService

    /** Told of the band's answers to a file sent through this session. */
    @JvmField var callback: Any? = null

    fun write(data: ByteArray): Boolean = service?.write(data) ?: false

    /** A write under the name the band commands call. */
    fun send(data: ByteArray): Boolean = write(data)

    /** A built request packet's write. */
    fun sendPacket(packet: ByteArray): Boolean = write(packet)

    fun sendAccountId(): Boolean = false

    /** Sends a watch face file to the band; no band of this family is here to take it. */
    fun sendWatchFace(data: ByteArray): Boolean = write(data)

    /** Ends the watch face file transfer under way. */
    fun endTransfer(): Boolean = false

    /** Stops the watch face file transfer under way. */
    fun stopWatchFaceTransfer(): Boolean = false

    /** Sets the band's clock to the phone's time. */
    fun syncTime(): Boolean {
        val now = java.util.Calendar.getInstance()
        val year = now.get(java.util.Calendar.YEAR)
        return write(byteArrayOf(0xA3.toByte(), (year shr 8).toByte(), year.toByte(), (now.get(java.util.Calendar.MONTH) + 1).toByte(),
            now.get(java.util.Calendar.DAY_OF_MONTH).toByte(), now.get(java.util.Calendar.HOUR_OF_DAY).toByte(),
            now.get(java.util.Calendar.MINUTE).toByte(), now.get(java.util.Calendar.SECOND).toByte()))
    }

    /**
     * Sends the do-not-disturb settings (end call, message and motor switches, the time window's
     * switch, start and end); the SDK keeps them in its settings, where the commands read them
     * back.
     */
    fun sendDndSettings(endCall: Boolean, messageOn: Boolean, motorOn: Boolean, timeSwitch: Boolean,
                        fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int): Boolean {
        prefs.Prefs.of(context).preferences.edit()
            .putBoolean("end_call_switch_sp", endCall)
            .putBoolean("do_not_disturb_message_switch_sp", messageOn)
            .putBoolean("do_not_disturb_motor_switch_sp", motorOn)
            .putBoolean("do_not_disturb_time_switch_sp", timeSwitch)
            .putInt("do_not_disturb_from_hour_sp", fromHour)
            .putInt("do_not_disturb_from_minute_sp", fromMinute)
            .putInt("do_not_disturb_to_hour_sp", toHour)
            .putInt("do_not_disturb_to_minute_sp", toMinute)
            .apply()
        val flags = (if (endCall) 1 else 0) or (if (messageOn) 2 else 0) or (if (motorOn) 4 else 0) or (if (timeSwitch) 8 else 0)
        return write(byteArrayOf(0xA4.toByte(), flags.toByte(), fromHour.toByte(), fromMinute.toByte(), toHour.toByte(), toMinute.toByte()))
    }

    /**
     * Sends the hydration (drink water) reminder: its switch, the period in minutes and the time
     * window. No band of this family is here to take it.
     */
    fun sendDrinkWaterReminder(enable: Boolean, periodMinutes: Int, fromHour: Int, fromMinute: Int,
                               toHour: Int, toMinute: Int): Boolean = false

    /**
     * Sends the sedentary reminder: its switch, the reminder interval in minutes and the time
     * window. No band of this family is here to take it.
     */
    fun sendSedentaryReminder(enable: Boolean, intervalMinutes: Int, fromHour: Int, fromMinute: Int,
                              toHour: Int, toMinute: Int): Boolean = false

    /** Shows a phone notification's text on the band, under its app type. No band of this family is here to show it. */
    fun sendNotification(text: String, appType: Int): Boolean = false

    /** Asks the band for the sleep it stored (0xA5). */
    fun requestSleepData(): Boolean = write(byteArrayOf(0xA5.toByte()))

    /** Asks the band for the heart rate it stored (0xA6). */
    fun requestHeartRateData(): Boolean = write(byteArrayOf(0xA6.toByte()))

    /** The seven-day weather last sent, which the SDK sends again when the band asks for the rest. */
    @JvmField var pendingWeather: entity.WeatherInfo? = null

    /** How often the pending weather has been sent again. */
    @JvmField var retryCount: Int = 0

    /** A weather code as the band takes it: the code's number, 0 (unknown) when it is none. */
    fun encodeWeather(code: String?): Int = code?.trim()?.toIntOrNull() ?: 0

    /** A temperature or index as the band takes it: one signed byte, so held to -128..127. */
    fun encodeValue(value: Int): Int = value.coerceIn(-128, 127)

    fun cancel() {}

    fun close() {
        service?.disconnect()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): ActiveRequest = ActiveRequest(context)

        /** The session under the name the wallpaper transfer calls. */
        @JvmStatic
        fun getInstance(context: Context): ActiveRequest = create(context)
    }
}
