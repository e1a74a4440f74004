/*
 * Feeds one night straight into SleepViewModel's sleep observer in MONTH mode and checks the month
 * summary that results. The account's creation time is set to 0 so the whole month counts, and a
 * band is paired. The summary arrives asynchronously, so the test idles the main looper for up to
 * ten seconds until sleepSummaryLiveData is set. tearDown clears ReflexPreferences so the band and
 * creation time do not reach other tests.
 */
package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.Sleep
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.WearableDevice
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.SleepViewModel
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TreeMap

/** The sleep screen's month chart: the view model's sleep observer starts SleepMonthJob for MONTH. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepMonthJobTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @Test
    fun aNightShortOfItsTargetShowsInTheFirstWeekAndTheMonthsShortfall() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        // A creation time of 0 puts the account before any month shown.
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val model = SleepViewModel(app)
        model.viewMode = TimeScale.MONTH
        // Dated on the current month's first day, so the night lands in the first week item.
        val firstDay = CommonUtils.startOfMonth(CommonUtils.today().time)
        // 100 deep, 230 light, 50 REM and 20 awake minutes against a target of 480.
        val night = Sleep(firstDay, "REFLEX_3", 480, 80, 20, 100, 230, 50, 380, TreeMap(), TreeMap(), false)

        // Calling onChanged directly bypasses the database, so the job sees exactly this one
        // night.
        model.sleepObserver.onChanged(listOf(night))
        val end = System.currentTimeMillis() + 10_000
        while (model.sleepSummaryLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val month = model.sleepSummaryLiveData.value!!
        val goal = SecurePrefs.userInfo.sleepGoal
        // The first week's target is this night's 480 plus six days at the user's goal; with a
        // goal of 420, that is 480 + 2520 = 3000.
        assertEquals(SleepModel(100, 230, 20, 50, 480 + 6 * goal), month.itemsByIndex[1])
        // All of the week items 1 to 4 must be present, even though only the first has a night.
        assertTrue(month.itemsByIndex.keys.containsAll(listOf(1, 2, 3, 4)))
        // startIndexValue is the night's totalSleep of 380, and maxValue is its shortfall against
        // 480, that is 100.
        assertEquals(night.totalSleep, month.startIndexValue)
        assertEquals(480 - night.totalSleep, month.maxValue)
        assertFalse(month.hasData)
    }
}
