/*
 * Covers the settings screen built by SettingsActivity: its header bindings and its row list.
 * setUp points the app singletons at the Robolectric application and installs a
 * BluetoothCommManager; tearDown removes the manager and clears SecurePrefs. Rows are found with
 * rowTitled, which lays the RecyclerView out by hand so its rows exist as child views, then picks
 * the first row carrying the title.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.SecurePrefs
import app.settings.FindBandDialog
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.SettingsActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen's list: a group row opens its band options beneath it, an option opens its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsListTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        Reflex.application = RuntimeEnvironment.getApplication()
        BluetoothCommManager.instance = BluetoothCommManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        // SecurePrefs is cleared after each test because the header test writes user info into it.
        SecurePrefs.prefs.edit().clear().commit()
    }

    companion object {
        /** The settings list's row showing [title], the list laid out whole as the screen shows it. */
        fun RecyclerView.rowTitled(title: String): View {
            // A RecyclerView creates children only for rows that fit; exactly 1080 wide and up to
            // 20000 high gives this short list room for every row, so getChildAt reaches each.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
            // Only a row's direct TextView children are checked, not nested ones; first throws
            // NoSuchElementException when no row matches.
            return (0 until childCount).map { getChildAt(it) }.first { row ->
                (0 until (row as ViewGroup).childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == title }
            }
        }
    }

    @Test
    fun theHeaderShowsTheUsersNameAndEmail() {
        SecurePrefs.userInfo = UserPersonalInfo(name = "Asha", email = "asha@mail.example")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (activity.supportFragmentManager.findFragmentById(com.titan.smartworld.R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment).binding
        // Data binding applies changes on the next frame; executing the pending bindings writes
        // the user info into the views before their texts are read.
        binding.executePendingBindings()
        assertEquals("Asha", binding.nameView.text.toString())
        // The e-mail appears in the binding's emptyText view.
        assertEquals("asha@mail.example", binding.emptyText.text.toString())
    }

    @Test
    fun myBandOpensItsOptionsAndFindBandOpensItsSheet() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(com.titan.smartworld.R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment
        val list = fragment.binding.recyclerView
        // No band is connected: the groups of the default band settings
        assertEquals(6, list.adapter!!.itemCount)

        // The find-band row is looked up only after this click because the group's options enter
        // the list when it is clicked; rowTitled lays the list out again so the new rows become
        // children.
        list.rowTitled(activity.getString(com.titan.smartworld.R.string.my_band)).performClick()
        list.rowTitled(activity.getString(com.titan.smartworld.R.string.find_band)).performClick()

        // settingSheet holds the sheet the fragment opened for the option; its type and its
        // showing builder prove the right sheet is on screen.
        val sheet = fragment.settingSheet
        assertTrue(sheet is FindBandDialog)
        assertTrue(sheet!!.bottomSheetBuilder.isShowing)
    }
}
