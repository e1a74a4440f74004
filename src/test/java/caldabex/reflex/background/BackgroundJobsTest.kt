/*
 * Checks the app's two background entry points under Robolectric with a plain Application. The
 * boot test hands AutoStartService a BOOT_COMPLETED intent, takes back the service intent it
 * started from the application's shadow, and checks that the package manager resolves it. The push
 * tests build MyFirebaseMessagingService and call onMessageReceived with a RemoteMessage made from
 * a Bundle of message keys. They then read the notifications the shadow NotificationManager
 * recorded, including the Intent inside each one's content PendingIntent.
 */
package caldabex.reflex.background

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import caldabex.reflex.activity.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's background entry points: the boot receiver and the push-message service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundJobsTest {
    /**
     * A getter, not a stored value, so every read returns the application of the test now running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun bootRestartsTheBandService() {
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // Takes the oldest service intent the receiver started from the shadow's queue. If none
        // was started it is null, and the class-name check fails against null.
        val started = shadowOf(app).nextStartedService
        assertEquals(ReflexService::class.java.name, started?.component?.className)
        // The manifest declares it, so the system can start it.
        assertNotNull(app.packageManager.resolveService(started, 0))
    }

    @Test
    fun pushMessageIsShownWithItsNameDecodedAndOpensTheSplash() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).get()
        val payload = Bundle().apply {
            // With "gcm.n.e" set to "1", RemoteMessage treats the bundle as a notification message
            // and builds its title and body from the gcm.n keys. The "context" key stays in the
            // message's data.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Goal reached")
            // Names travel escaped; the notification shows them decoded.
            putString("gcm.n.body", "Well done, Ren\\u00e9e")
            putString("context", "steps")
        }

        // The whole payload goes through the service's own handler, so decoding, building the
        // notification and the tap intent all run as they would for a delivered message.
        service.onMessageReceived(RemoteMessage(payload))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the service posted none or more than one, so it also pins one
        // notification per message.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Goal reached", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Here the Kotlin escape is a real accented character, while the payload held the
        // backslash escape as plain text.
        assertEquals("Well done, Ren\u00e9e", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent the PendingIntent was made from, so its component and extras
        // show what a tap opens.
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("steps", opened.getStringExtra("context"))
    }

    @Test
    fun anOlderPushStillOpensWithItsOwnContext() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).get()
        // Two messages with the same title and body that differ only in their context value.
        for (context in listOf("steps", "sleep")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "Daily goal")
                putString("gcm.n.body", "Tap to see")
                putString("context", context)
            }))
        }

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reads the context extra behind each posted notification. If both shared one
        // PendingIntent whose extras the second message overwrote, both would read "sleep" and the
        // set would hold one value.
        val opened = shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("context") }
        assertEquals(setOf("steps", "sleep"), opened.toSet())
    }
}
