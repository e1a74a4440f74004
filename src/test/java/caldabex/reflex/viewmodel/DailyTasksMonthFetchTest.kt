/*
 * Logs a user in against the test server by phone number and OTP. It then asks the daily tasks
 * model for the month before the current one and polls that month's stored row until its steps
 * flag reads true, and then its sports flag. Each fetch is started only after the one before it
 * has been waited on. Both preference stores and the database are emptied after the test.
 */
package caldabex.reflex.viewmodel

import app.datasave.fetch
import app.datasave.waitFor
import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.util2.CommonUtils
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import java.util.Calendar

/**
 * The daily tasks screen's month check: a month whose steps and sports are not synced is fetched
 * from the server stand-in (MonthlyStepsLoader, MonthlyMultiSportLoader, DailyTasksObserver) and
 * stored, which marks the month's steps and sports synced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyTasksMonthFetchTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun aMonthsStepsAndSportsFetchedFromTheServerAreMarkedSynced() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        // Emptied before the run too, so a row for that month left in the database cannot already
        // read synced and end the waits at once.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        val server = TestServer.server
        val mobile = "+919800000261"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // The OTP sent back is the first four characters of the message the server recorded for
        // that number.
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))

        // A day in the current month is moved back one month, then taken to the first day of that
        // month.
        val month = CommonUtils.startOfMonth(CommonUtils.today().apply { add(Calendar.MONTH, -1) }.time)
        val model = DailyTasksViewModel(app)
        val dao = AppDatabase.getInstance().bannerDaoAccess()
        model.fetchHistoryIfNewDate(month)
        // A missing row reads as not yet synced, so the wait keeps polling until the fetch has
        // stored it.
        waitFor { runBlocking(Dispatchers.IO) { dao.getDataSync(month)?.steps == true } }
        model.fetchTasksIfNewDate(month)
        waitFor { runBlocking(Dispatchers.IO) { dao.getDataSync(month)?.multiSport == true } }
    }
}
