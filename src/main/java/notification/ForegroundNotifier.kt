/*
 * Puts a Service into the foreground with an ongoing, low-importance notification titled with the
 * app's label, through the shared instance. attach must run before notificationManager is read,
 * because that lateinit field is set only there.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Keeps the band service in the foreground under notification 99, the id the service cancels when
 * it is destroyed.
 */
class ForegroundNotifier {
    lateinit var notificationManager: NotificationManager

    fun attach(service: Service) {
        notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26; on older versions the builder ignores the channel id, and
        // creating an existing channel again leaves it unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, service.applicationInfo.loadLabel(service.packageManager), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(service.applicationInfo.loadLabel(service.packageManager))
            .setOngoing(true)
            .build()
        service.startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 99
        private const val CHANNEL_ID = "band_connection"
        @JvmField val instance = ForegroundNotifier()
    }
}
