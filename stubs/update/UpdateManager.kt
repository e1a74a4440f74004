package update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import dfu.DfuAdapter

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its firmware updater. No band
 * of this family is here to take an image: an update is refused at once, told to messageHandler as
 * message 102 with false.
 */
class UpdateManager private constructor(@JvmField val context: Context) {
    @JvmField var dfuAdapter: DfuAdapter? = null
    @JvmField var messageHandler: Handler? = null
    @JvmField val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }

    fun clearAll() {
        messageHandler?.removeCallbacksAndMessages(null)
    }

    fun startUpdate(firmwarePath: String) {
        messageHandler?.let { it.sendMessage(it.obtainMessage(102, false)) }
    }

    companion object {
        private var instance: UpdateManager? = null

        @JvmStatic
        fun getInstance(context: Context): UpdateManager =
            instance ?: UpdateManager(context.applicationContext ?: context).also { instance = it }
    }
}
