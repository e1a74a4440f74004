package app.transfer

import app.core.model.NotificationModel
import app.watch.WatchCommander

/** Sends packet [index] of a notification split into [packets], for the band's [app] (its notification type). */
class SendChunkRunnable(
    private val packets: List<ByteArray>,
    private val index: Int,
    private val app: Int
) : Runnable {
    override fun run() {
        WatchCommander.instance.sendNotificationPacket(NotificationModel(packets[index], index, app), null)
    }
}
