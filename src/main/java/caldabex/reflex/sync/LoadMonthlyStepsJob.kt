package caldabex.reflex.sync

import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.sync2.LiveDataObserver
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.MyFitnessViewModel
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Asks the server for the steps of the month holding [date] (scope MONTH) for the activity
 * screen; LiveDataObserver's case 19 stores the answer. The month start is kept as the last month
 * checked, so the same month is not asked for again while this runs.
 */
class LoadMonthlyStepsJob(
    private val viewModel: MyFitnessViewModel,
    private val date: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.lastCheckedDate = CommonUtils.startOfMonth(date)
        val params = hashMapOf("scope" to "MONTH", "date" to CommonUtils.isoDateFormat().format(date))
        val call = ApiClient.sessionApiService.monthlySteps(params)
        val callback = ResourceCall.ResourceCallback<JsonArray>()
        callback.liveData.value = Resource(Resource.Status2.LOADING, null, null, null, null)
        // A Retrofit call runs once, so a clone is enqueued.
        call.clone().enqueue(callback)
        callback.liveData.observeForever(LiveDataObserver(viewModel, date, 19))
    }
}
