package session

import android.content.Context
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.BluetoothLeService

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its session with the band,
 * through which commands are written. No band of this family is here: the SDK's service is never
 * bound, and a write reaches no band and answers false.
 */
class ActiveRequest private constructor(@JvmField val context: Context) {
    val service: BluetoothLeService?
        get() = BLEServiceOperate.instance?.bleService

    /** Told of the band's answers to a file sent through this session. */
    @JvmField var callback: Any? = null

    fun write(data: ByteArray): Boolean = false

    /** A write under the name the band commands call. */
    fun send(data: ByteArray): Boolean = write(data)

    /** A built request packet's write. */
    fun sendPacket(packet: ByteArray): Boolean = write(packet)

    fun sendAccountId(): Boolean = false

    /** Asks the band for the sleep it stored; no band of this family is here to ask. */
    fun requestSleepData(): Boolean = false

    /** Asks the band for the heart rate it stored; no band of this family is here to ask. */
    fun requestHeartRateData(): Boolean = false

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
