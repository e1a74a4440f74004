/*
 * Checks the report-an-issue flow from the dashboard's settings tab: it opens the report sheet,
 * types the issue, sends it, then reads back what the test server kept for the signed-in user. The
 * first report must raise the success toast and leave a stored log containing the issue text. Then
 * over a thousand large log rows are inserted, so the next upload is larger than the server
 * accepts. The failure toast must follow, with the stored file unchanged. Set-up and tear-down
 * reset preferences, the Bluetooth singleton, logging and both databases.
 */
package caldabex.reflex.activity

import caldabex.reflex.Reflex
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.DeviceFeature
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.waitFor
import app.logging.LogEntry
import app.logging.Logger2
import app.settings.ReportIssueAlert
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.SettingsFragment
import com.titan.logger.LoggerDatabase
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * Report an issue from the dashboard's settings tab: the log file reaches the server stand-in,
 * which keeps it; a log larger than the server takes is refused, and the app says the report failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogUploadTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        Logger2.enabled = false
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    /** The log files the run's server stand-in keeps for the dashboard's user (launchDashboard signs in +919800000180). */
    @Suppress("UNCHECKED_CAST")
    private fun keptLogs(): Map<String, ByteArray> {
        // The server object is shared through a system property and reached by reflection, since
        // its class is not referenced in this file; a missing property fails the non-null
        // assertion.
        val server = System.getProperties()["reflex.test.server"]!!
        // logsOf returns that user's kept files keyed by file name; the cast cannot be checked,
        // hence the suppression.
        return server.javaClass.getMethod("logsOf", String::class.java).invoke(server, "+919800000180") as Map<String, ByteArray>
    }

    private fun report(settings: SettingsFragment, issue: String) {
        settings.openSetting(DeviceFeature.REPORT_ISSUE.id)
        // Opening the setting fills settingSheet; any other sheet type would fail this cast.
        val sheet = settings.settingSheet as ReportIssueAlert
        sheet.binding.issueInput.setText(issue)
        sheet.binding.messageView.setText(issue)
        sheet.binding.sendButton.performClick()
    }

    @Test
    fun theReportedLogIsKeptAndARefusedOneIsReportedAsFailed() {
        val dashboard = launchDashboard().get()
        dashboard.binding.navBar.selectedItemId = R.id.settingsFragment
        idle()
        val settings = shown<SettingsFragment>(dashboard)

        report(settings, "The band does not sync")
        waitFor { ShadowToast.getTextOfLatestToast() == dashboard.getString(R.string.report_sent_successfully) }
        // The first kept log is saved to compare against after the refused upload.
        val kept = String(keptLogs().getValue("logFile.log"))
        assertTrue(kept.contains("Issue Description: The band does not sync"))

        // Over a MiB of log lines: the server refuses the file, and the app says the report failed.
        runBlocking(Dispatchers.IO) {
            val dao = LoggerDatabase.getInstance().logDao()
            // Each message is "sync step " (10 characters) repeated 100 times, so 1,000
            // characters; 1,100 rows give about 1,100,000 characters, above the 1,048,576 bytes of
            // one MiB even before row formatting.
            repeat(1100) { dao.insert(LogEntry(0, Date(), "sync step ".repeat(100), "APP", 4)) }
        }
        report(settings, "The band still does not sync")
        waitFor { ShadowToast.getTextOfLatestToast() == dashboard.getString(R.string.report_sent_failed) }
        // The refused upload must leave the earlier file exactly as it was.
        assertEquals(kept, String(keptLogs().getValue("logFile.log")))
    }
}
