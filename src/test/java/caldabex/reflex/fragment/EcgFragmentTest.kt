/*
 * Hosts EcgFragment in a plain FragmentActivity and checks its chart as soon as the fragment's
 * view exists. The chart should hold one data set of ten entries, the last with y equal to 50; the
 * chart layout should be visible and the loader invisible rather than gone.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ECG screen: its chart shows the ten flat placeholder readings once the view is ready. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcgFragmentTest {
    @Test
    fun chartShowsTenFlatReadingsAndHidesTheLoader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set before the fragment is added, so the fragment's views inflate with
        // the app's theme attributes.
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = EcgFragment()
        // commitNow runs the transaction at once, so the view and its binding exist before the
        // next line reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = fragment.binding
        val set = binding.lineChart.data.getDataSetByIndex(0)
        assertEquals(10, set.entryCount)
        // A delta of 0 makes the comparison exact.
        assertEquals(50f, set.getEntryForIndex(9).y, 0f)
        assertEquals(View.VISIBLE, binding.chartLayout.visibility)
        assertEquals(View.INVISIBLE, binding.loadingView.visibility)
    }
}
