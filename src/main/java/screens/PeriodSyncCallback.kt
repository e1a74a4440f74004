package screens

import api.request.CycleDay
import app.dashboard.data.SecurePrefs
import app.fit.FitUtils
import caldabex.reflex.fragment.DataSyncFragment
import caldabex.reflex.viewmodel.MyCycleViewModel
import titan.commons.WomenHealthInfo

/**
 * The first sync's period tracks were stored: from the reloaded cycle days, today's cycle becomes
 * the stored women's health info (its start, period and cycle lengths) and the current cycle's id.
 */
class PeriodSyncCallback(private val fragment: DataSyncFragment) : MyCycleViewModel.LoadCallback {
    override fun onLoaded(data: List<CycleDay>) {
        if (data.isEmpty()) return
        val viewModel = fragment.periodSyncViewModel
        val current = viewModel.findCycleForDate(FitUtils.today(), viewModel.filterPeriodStarts(data))
        val length = current.state.length
        SecurePrefs.womenHealth = length?.let { WomenHealthInfo(current.date.time, it.second, it.first) }
        val cycleId = current.id?.takeIf { it != 0 }?.toString()
        SecurePrefs.prefs.edit().putString("pref_my_cycle_current_cycle_id", cycleId).apply()
    }
}
