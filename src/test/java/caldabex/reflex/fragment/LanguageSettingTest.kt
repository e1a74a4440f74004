/*
 * Drives the language picker through the real dashboard. The settings tab is selected, and the
 * General and Language rows are clicked in the settings list. The LanguageFragment that the
 * summary screen then hosts is read back. The test filters the list with a search and clicks the
 * one remaining row. It then checks that the choice is stored in ReflexPreferences and is marked
 * selected when the list is opened again. setUp and tearDown clear the three preference stores, so
 * no run starts with an earlier stored language or sign-in.
 */
package caldabex.reflex.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.logging.Logger2
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.activity.TitanDashboardTest.Companion.summary
import caldabex.reflex.db.AppDatabase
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

/** The language list, from the dashboard's settings tab as the launcher opens it once set-up is done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageSettingTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // These are cleared before the dashboard launches, so no earlier run's language shows as
        // already picked.
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        // Open screens are closed before the stores and databases under them are emptied.
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // Nulled so the next test builds its own band manager and does not reuse this one.
        BluetoothCommManager.instance = null
        Logger2.enabled = false
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    private fun RecyclerView.rowTitled(title: String): View {
        // The list is measured at 1080 pixels wide and up to 20000 tall, then laid out, so that
        // the RecyclerView creates child views for its rows. Without a layout there are no
        // children to search.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // Only laid-out children are searched, and only TextViews directly inside each row. first
        // throws NoSuchElementException when no row carries the title.
        return (0 until childCount).map { getChildAt(it) }.first { row ->
            (0 until (row as ViewGroup).childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == title }
        }
    }

    /** The General row opens its options beneath it (once: a second click closes them), Language opens the list. */
    private fun openLanguageList(dashboard: TitanDashboardActivity, openGeneral: Boolean): LanguageFragment {
        val list = shown<SettingsFragment>(dashboard).binding.recyclerView
        // Skipped on the second opening, because General's options are still expanded and another
        // click would collapse them and hide the Language row.
        if (openGeneral) list.rowTitled(dashboard.getString(R.string.general)).performClick()
        list.rowTitled(dashboard.getString(R.string.language)).performClick()
        // Clicking Language opens the summary screen keyed "language", and the primary fragment of
        // its nav host is the list.
        val summary = summary(dashboard, "language")
        return summary.navHostFragment.childFragmentManager.primaryNavigationFragment as LanguageFragment
    }

    @Test
    fun aLanguagePickedFromTheSettingsListIsKept() {
        val dashboard = launchDashboard().get()
        dashboard.binding.navBar.selectedItemId = R.id.settingsFragment
        idle()

        // The list (languages.json), searched by a word's start; its one row picked closes it.
        val languages = openLanguageList(dashboard, true)
        val adapter = languages.adapter!!
        assertTrue(adapter.itemCount > 1)
        // The search matches a name's start, so "fre" leaves French as the only row.
        languages.binding.searchEditText.setText("fre")
        assertEquals(listOf("French"), adapter.displayList.map { it.name })
        // The row is created and bound by hand at position 0, the only item left after filtering,
        // instead of waiting for the RecyclerView to lay it out.
        val row = adapter.createViewHolder(languages.binding.recyclerView, 0)
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        idle()
        // Picking a row both finishes the summary activity and stores the chosen name.
        assertTrue(languages.requireActivity().isFinishing)
        assertEquals("French", ReflexPreferences.selectedLanguage)

        // Opened again, the kept language is the selected one.
        val again = openLanguageList(dashboard, false).adapter!!
        // Exactly one row, French, must be flagged selected.
        assertEquals(listOf("French"), again.displayList.filter { it.selected }.map { it.name })
    }
}
