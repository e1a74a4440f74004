package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.CycleDay
import app.dashboard.data.SecurePrefs
import app.util2.CommonUtils
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/** The cycle dashboard: its pager's bar graph page shows the saved averages, the chart page the day's cycle and logs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The counts' styled texts measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCycleDashBoardFragmentTest {
    @Test
    fun barGraphPageShowsTheSavedAverages() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        SecurePrefs.womenHealthAvgInfo = GetAvgPeriodLengthAndCycleLengthModel(5, 29)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = MyCycleDashBoardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.myCycleViewModel.periodLiveData.value = arrayListOf(CycleDay(CommonUtils.startOfDay(Date())))
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding
        assertEquals(false, binding.favorite)
        // The day count is the average cycle length.
        assertEquals("29 Days", binding.dateText.text.toString())
        assertEquals(View.GONE, binding.headerLayout.visibility)
        assertEquals(View.GONE, binding.detailText.visibility)

        fragment.binding.pager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, binding.favorite)
        assertEquals(View.VISIBLE, binding.headerLayout.visibility)
    }
}
