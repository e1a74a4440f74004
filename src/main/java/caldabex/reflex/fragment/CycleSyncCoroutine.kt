/*
 * Reschedules cycle notifications, then uploads the two stored reminder flags as JSON through the
 * settings fragment.
 */
package caldabex.reflex.fragment

import app.media.PeriodCycleHelper
import app.dashboard.data.ReflexPreferences

import com.google.gson.JsonObject

class CycleSyncCoroutine(private val fragment: SettingsFragment) {

    suspend operator fun invoke() {
        // requireContext throws when the fragment is detached, so nothing is uploaded then.
        PeriodCycleHelper.scheduleNotifications(fragment.requireContext())
        val myCycleResponse = JsonObject()
        myCycleResponse.addProperty(
            "ovulationReminder",
            ReflexPreferences.isMyCycleOvulationReminder
        )
        myCycleResponse.addProperty("periodReminder", ReflexPreferences.isMyCyclePeriodReminder)
        SettingsFragment.uploadSettings(fragment, myCycleResponse)
    }
}
