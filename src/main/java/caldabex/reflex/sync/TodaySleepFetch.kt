/*
 * Tracks today's sleep goal on the dashboard. invoke stores a zeroed goal with the user's sleep
 * target, then collects the sleep record for today and model.userName. Each non-null record
 * overwrites the stored goal with its own totals.
 */
package caldabex.reflex.sync

import api.request.Sleep
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.SecurePrefs
import app.fitness.SleepGoal
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class TodaySleepFetch(private val homeModel: HomeViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    // HomeViewModel launches this as the coroutine's block; it runs today's fetch for that model.
    override suspend fun invoke(scope: CoroutineScope) = invoke(homeModel)

    suspend operator fun invoke(model: HomeViewModel) {
        val userInfo = SecurePrefs.userInfo

        val myGoalSleep = SleepGoal.newBuilder().apply {
            sleepAchieved = 0
            sleepTarget = userInfo.sleepGoal
            sleepProgress = 0f
        }.build()

        // Written before collecting, so the dashboard shows zero until a record for today arrives.
        DashboardDataStore.getInstance().updateMyGoalsSleep(myGoalSleep)

        model.sleepDao.observeRecordsOnDate(CommonUtils.today().time, model.userName).collect(SleepEmitter)
    }

    // Today's sleep collector
    private object SleepEmitter: FlowCollector<Sleep?> {
        override suspend fun emit(value: Sleep?) {
            if (value != null) {
                val myGoalSleep = SleepGoal.newBuilder().apply {
                    sleepAchieved = value.totalSleep
                    // From here on the target comes from the record, not from userInfo.
                    sleepTarget = value.target
                    // Float division: a total of 360 against a target of 480 gives 0.75.
                    sleepProgress = value.totalSleep / value.target.toFloat()
                }.build()

                DashboardDataStore.getInstance().updateMyGoalsSleep(myGoalSleep)
            }
        }
    }
}
