/*
 * When WorkManager runs it, this worker shows a notification built from the reminder's title and
 * message, but only when the stored user gender is FEMALE. The reminder is built once from the
 * worker's input data when the worker is constructed. doWork then overwrites its delay and hands
 * it to the lazily created WorkJobScheduler, so the reminder is scheduled again whether or not
 * anything was shown.
 */
package caldabex.reflex.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.titan.smartworld.R
import caldabex.reflex.Gender
import app.model2.ScheduleJob
import app.dashboard.data.SecurePrefs
import app.media.WorkJobScheduler
import java.util.concurrent.TimeUnit

class MyCycleWorkScheduler(private val appContext: Context, params: WorkerParameters) : Worker(appContext, params) {
    private val scheduler by lazy { WorkJobScheduler(appContext) }
    /**
     * A missing id, title or message turns into the text "null" through the string templates. A
     * missing key, or one stored with another type (for example scheduleInMilliseconds put as an
     * Int), fails the cast and falls back to 0.
     */
    var reminder = ScheduleJob(
        "${params.inputData.getString("id")}",
        "${params.inputData.getString("title")}", "${params.inputData.getString("message")}", null,
        (params.inputData.keyValueMap["scheduleInMilliseconds"] as? Long) ?: 0,
        (params.inputData.keyValueMap["repeatAfter"] as? Int) ?: 0
    )


    override fun doWork(): Result {
        if (SecurePrefs.userInfo.gender == Gender.FEMALE) {
            // Using a fixed id 1 means each new reminder notification replaces the previous one
            // rather than stacking.
            val notificationId = 1
            val channelId = "default"
            val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O. Calling createNotificationChannel again with the
            // same id on every run creates no duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(channelId, "Default", NotificationManager.IMPORTANCE_DEFAULT)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, channelId)
            builder.setContentTitle(reminder.title)
            builder.setContentText(reminder.message)
            builder.setSmallIcon(R.drawable.ic_logo)
            mNotificationManager.notify(notificationId, builder.build())
        }
        // The next run is set repeatAfter days ahead (the cycle length the reminders are scheduled
        // with), e.g. repeatAfter 28 gives 2,419,200,000 ms.
        // This happens whether or not a notification was shown.
        reminder.scheduleInMilliseconds = TimeUnit.DAYS.toMillis(reminder.repeatAfter.toLong())
        scheduler.schedule(reminder)
        // Success is reported in every case, so WorkManager never retries this run.
        return Result.success()
    }

}
