package caldabex.reflex.background

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.titan.smartworld.R
import app.sync2.decodeUserName
import caldabex.reflex.activity.SplashActivity
import kotlin.random.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message is received.
     * *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")
            Log.d(TAG, "Message data payload: " + Gson().toJson(remoteMessage.data))
        }
        // Check if message contains a notification payload.
        val notification = remoteMessage.notification
        // Data-only messages show nothing. A notification is built only when a notification
        // payload is present.
        notification?.run {
            Log.d(TAG, "Message Notification Body: $body")
            sendNotification(message = this, dataMap = remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")
        sendRegistrationToServer(token)
    }

    /**
     * Only logs that a registration token was received; nothing is sent.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        Log.d(TAG, "sendRegistrationTokenToServer()")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message body received.
     */
    private fun sendNotification(message: RemoteMessage.Notification, dataMap: Map<String, String>) {
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK is needed to start an activity from a service. CLEAR_TASK drops the existing
        // task, so a tap restarts at the splash screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The "context" extra is added only when the data payload carries that key.
        if (dataMap.containsKey("context")) intent.putExtra("context", dataMap["context"])
        // The notification id is used as the request code, so each notification keeps its own
        // PendingIntent and its own "context" extra.
        // From API 31 a mutability flag is required.
        val notificationId = Random.nextInt()
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // This service does not create this channel. On API 26 and above, posting to a channel
        // that does not exist shows nothing.
        val channelId = "Reflex"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(message.title)
            .setContentText(message.body.decodeUserName())
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A random id keeps notifications from replacing each other. If two ids collide, the later
        // one overwrites the earlier.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
