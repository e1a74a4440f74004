package app.media

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model2.ScheduleJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The women's health reminders: WorkManager, started from the manifest, queues each one under its id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodReminderWorkTest {
    @Test
    fun aScheduledReminderWaitsInWorkManagerUnderItsId() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The system creates the manifest's providers before the app's start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        WorkJobScheduler(app).schedule(ScheduleJob("my_cycle_period_day_notification", "My cycle", "Your period may start today", null, 3_600_000L, 28))

        val queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("my_cycle_period_day_notification").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
    }
}
