package caldabex.reflex.sync

import com.titan.smartworld.R

class GetAllDataCoroutine(private val summaryModel: MultiSportSummaryViewModel) {
    suspend fun run() {
        // Each emitted list replaces the summary, and an empty one also sets the message.
        summaryModel.repository.getAll().collect {
            summaryModel.summaryLiveData.value = it
            if (it.isEmpty()) {
                summaryModel.emptyLiveData.value = R.string.empty_all_ms_summary
            }
        }
    }
}
