/*
 * Posts the find-phone alarm's notification, first creating its channel on API 26 and later. The
 * content tap and the one action share a single broadcast PendingIntent to FindPhoneStopReceiver,
 * so either one reaches the same receiver.
 */
package app.model2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import ap.CoreApp
import app.livedata.FindPhoneStopReceiver
import com.titan.smartworld.R

/**
 * The phone's notifications for the find-phone alarm: the system's notification manager, and the
 * notification shown while the alarm rings (id 98), whose action stops it.
 */
object NotificationHelper {
    /**
     * Serves as both the notification id and the PendingIntent request code, so each prepare
     * replaces the earlier notification and updates the same PendingIntent.
     */
    private const val ALARM_NOTIFICATION_ID = 98
    private const val CHANNEL_ID = "find_phone"
    private const val ACTION_STOP = "find_phone_stop_by_user"

    @JvmStatic
    fun getNotificationManager(): NotificationManager =
        CoreApp.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Shows the ringing alarm's notification; tapping it or its action stops the alarm. */
    @JvmStatic
    fun prepare(context: Context) {
        val manager = getNotificationManager()
        // Channels exist only from API 26; below it the builder's priority sets the urgency
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.find_phone), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val stopIntent = Intent(context, FindPhoneStopReceiver::class.java).setAction(ACTION_STOP)
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code; FLAG_IMMUTABLE stops
        // the stop intent from being altered by its sender.
        val stop = PendingIntent.getBroadcast(
            context, ALARM_NOTIFICATION_ID, stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing, so the user cannot swipe the notification away while the alarm rings.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(context.getString(R.string.find_phone))
            .setContentText(context.getString(R.string.find_phone_ringing))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setContentIntent(stop)
            .addAction(0, context.getString(R.string.find_phone_stop), stop)
            .build()
        manager.notify(ALARM_NOTIFICATION_ID, notification)
    }
}
