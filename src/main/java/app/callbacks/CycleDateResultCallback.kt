/*
 * Handles the result of a date-picking activity for the cycle dashboard fragment, in one of two
 * modes chosen by index. Mode 0 moves the fragment's selected date to the first picked day and
 * refreshes the view model's summary. Any other mode turns the picked days into a period record.
 * It sorts them, counts the run of consecutive days from the earliest, and starts a save or update
 * coroutine on the fragment's main dispatcher. Both modes act only on RESULT_OK with a
 * SELECTED_DATE extra and a non-empty list.
 */
package app.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import api.request.CycleDay
import app.util2.CommonUtils
import app.sync2.isNetworkConnected
import app.util2.isoDateFormat
import app.util2.startOfDay
import app.util2.tomorrow
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import caldabex.reflex.fragment.MyCycleDashBoardFragment
import kotlinx.coroutines.launch
import java.util.Date

class CycleDateResultCallback(
    private val fragment: MyCycleDashBoardFragment,
    private val index: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null && data.hasExtra("SELECTED_DATE")) {
                        val selectedDates: ArrayList<Date> =
                            data.getSerializableExtra("SELECTED_DATE") as ArrayList<Date>
                        if (selectedDates.size > 0) {
                            // Only the first picked date is used in this mode, cut to start of
                            // day; any further picked dates are ignored.
                            fragment.selectedDate = selectedDates[0].startOfDay()
                            fragment.myCycleViewModel.refreshByDate(fragment.selectedDate)
                            // Removing and re-adding the observer makes LiveData deliver the
                            // current summary to it again, since a freshly added observer receives
                            // the latest value once the fragment is active.
                            fragment.myCycleViewModel.summaryLiveData.removeObserver(fragment.summaryObserver)
                            fragment.myCycleViewModel.summaryLiveData.observe(fragment, fragment.summaryObserver)
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null && data.hasExtra("SELECTED_DATE")) {
                        val caseLabels: ArrayList<Date> =
                            data.getSerializableExtra("SELECTED_DATE") as ArrayList<Date>
                        val endDate = data.getSerializableExtra("END_DATE") as Date
                        if (caseLabels.size > 0) {
                            // When offline, nothing is saved and the fragment shows its not-online
                            // alert instead.
                            if (isNetworkConnected(fragment.context)) {
                                // Sorting puts the earliest day first, so activeDate is the period
                                // start and the run count below begins there.
                                caseLabels.sort()
                                val allCycles =
                                    fragment.myCycleViewModel.filterCycleRange(fragment.selectedDate, fragment.cycleList) as ArrayList<CycleDay>
                                var activeDate = caseLabels[0]
                                fun isConsecutive(startDate: Date, endDate: Date): Boolean {
                                    return startDate.tomorrow()
                                        .startOfDay() == endDate.startOfDay()
                                }
                                // Length of the run of consecutive days starting at the first selected date
                                var totalPeriodDays = 1
                                // Counting stops at the first gap: picked days d, d+1, d+2 and d+5
                                // give totalPeriodDays 3, while the later day is still sent in
                                // selectedDates.
                                for (index in caseLabels.indices) {
                                    if (index + 1 < caseLabels.size) {
                                        if (isConsecutive(caseLabels[index], caseLabels[index + 1])) {
                                            totalPeriodDays++
                                        } else {
                                            break
                                        }
                                    }
                                }
                                // The cycle length of the first cycle in the filtered range is
                                // reused; when it has none, 28 is sent.
                                val previousLength = allCycles[0].state.length?.second
                                val selectedDates =
                                    caseLabels.mapTo(ArrayList()) { isoDateFormat.format(it) }
                                val model = SaveAndUpdatePeriodTrackingModel(
                                    isoDateFormat.format(activeDate),
                                    totalPeriodDays,
                                    previousLength ?: 28,
                                    selectedDates
                                )
                                // A first cycle with no id has no stored record. The stored period
                                // start covering its date is found, and its existing length pair
                                // is sent with an empty date list alongside the new model; when
                                // that start has no length, nothing is sent.
                                if (allCycles[0].id == null) {
                                    val searchDate = fragment.myCycleViewModel.findCycleForDate(
                                        allCycles[0].date.startOfDay(),
                                        fragment.myCycleViewModel.filterPeriodStarts(fragment.cycleList)
                                    )
                                    val length = searchDate.state.length
                                    if (length != null) {
                                        val latestModel = SaveAndUpdatePeriodTrackingModel(
                                            isoDateFormat.format(searchDate.date),
                                            length.first,
                                            length.second,
                                            ArrayList()
                                        )
                                        CommonUtils.startCoroutine(fragment.mainDispatcher, null, PeriodUpdateCoroutine(fragment, latestModel, model, null), 3)
                                    }
                                } else {
                                    // Otherwise the new model is handed over together with the
                                    // filtered cycles.
                                    CommonUtils.startCoroutine(fragment.mainDispatcher, null, PeriodSaveCoroutine(fragment, allCycles, model, null), 3)
                                }
                            } else {
                                fragment.showNotOnlineAlert()
                            }
                        }
                    }
                }
            }
        }
    }
}
