package ble

import android.content.Context

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): builds the request packets
 * the SDK's session sends to a band of this family, one request kind per packet.
 */
class PacketBuilder private constructor(@JvmField val context: Context) {
    /** The request for [kind]: its kind byte alone, as the one-byte band requests are sent. */
    fun build(kind: Int): ByteArray = byteArrayOf(kind.toByte())

    companion object {
        @JvmStatic
        fun forContext(context: Context): PacketBuilder = PacketBuilder(context)
    }
}
