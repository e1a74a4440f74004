package app.sync2

import android.os.Handler
import android.os.Looper

/**
 * The band tasks that wait their turn (the weather for the bands with direct weather sync): each
 * task runs on the main thread, one after another, in the order it was queued.
 */
class WatchCommandManager {
    private val handler = Handler(Looper.getMainLooper())

    fun enqueue(task: Runnable) {
        handler.post(task)
    }

    companion object {
        @JvmField
        val instance = WatchCommandManager()
    }
}
