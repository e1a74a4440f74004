package dfu

import android.os.Handler

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its firmware-transfer
 * adapter, with the parts the app tears down when an update is reset. The stand-in's updater never
 * starts a transfer, so no adapter is made here.
 */
class DfuAdapter {
    @JvmField var session: Session? = null
    @JvmField var dfuCallback: Any? = null
    @JvmField var otaListener: Any? = null
    @JvmField var gattCallback: Any? = null
    @JvmField var scanCallback: Any? = null
    @JvmField var callbackKey: Any? = null
    @JvmField var debugEnabled = false
    @JvmField var state = 0
    @JvmField var imageFile: String? = null
    @JvmField var imageIndex = 0
    @JvmField var handler: Handler? = null
    @JvmField var scanSource: CallbackList? = null
    @JvmField var scanFilter: CallbackList? = null
    @JvmField var connector: Connector? = null
    @JvmField var reporter: Reporter? = null

    fun abort() {
        state = 0
    }

    fun close() {
        session = null
    }

    class Session {
        @JvmField var listener: Any? = null

        fun cancel() {}

        fun release() {
            listener = null
        }
    }

    class CallbackList {
        @JvmField val callbacks: MutableList<Any?> = ArrayList()
    }

    class Connector {
        private val callbacks = HashMap<Any?, Any?>()

        fun removeCallback(callback: Any?, key: Any?) {
            if (callbacks[key] == callback) callbacks.remove(key)
        }
    }

    class Reporter {
        fun stop() {}
    }

    companion object {
        @JvmField var instance: DfuAdapter? = null
    }
}
