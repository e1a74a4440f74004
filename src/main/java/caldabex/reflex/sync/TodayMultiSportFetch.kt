/*
 * Tracks today's multi-sport goal on the dashboard. invoke first stores a zeroed goal with the
 * user's target, then collects today's sessions for model.userName. Each emitted list is summed
 * and stored as the new goal. Because collect suspends while the flow keeps emitting, the
 * dashboard follows session changes for as long as the coroutine runs.
 */
package caldabex.reflex.sync

import api.request.MultiSport
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.SecurePrefs
import app.fitness.MultiSportGoal
import app.util2.CommonUtils
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class TodayMultiSportFetch(private val homeModel: HomeViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    // HomeViewModel launches this as the coroutine's block; it runs today's fetch for that model.
    override suspend fun invoke(scope: CoroutineScope) = invoke(homeModel)

    suspend operator fun invoke(model: HomeViewModel) {
        val userInfo = SecurePrefs.userInfo

        // Stored before collecting, so the dashboard shows zero progress until the first list
        // arrives.
        val myGoalMultiSport = MultiSportGoal.newBuilder().apply {
            multiSportAchieved = 0
            multiSportTarget = userInfo.multiSportGoal
            multiSportProgress = 0f
        }.build()

        DashboardDataStore.getInstance().updateMyGoalsMultiSport(myGoalMultiSport)

        model.glucoseDao.flowSessionsByName(CommonUtils.today().time, model.userName).collect(
            MultiSportSummarizer(
                userInfo
            )
        )
    }

    // Today's sport summarizer
    private class MultiSportSummarizer(
        private val userInfo: UserPersonalInfo
    ): FlowCollector<List<MultiSport?>> {
        override suspend fun emit(value: List<MultiSport?>) {
            // Null sessions and null durations count as 0.
            val totalMultisports = value.sumOf {
                it?.duration?.toInt() ?: 0
            }

            val myGoalMultiSport = MultiSportGoal.newBuilder().apply {
                multiSportAchieved = totalMultisports
                multiSportTarget = userInfo.multiSportGoal
                // totalMultisports/60 is integer division. With durations 30 and 45 the total is
                // 75, 75/60 gives 1, and a goal of 2 gives progress 0.5.
                multiSportProgress = totalMultisports/60/userInfo.multiSportGoal.toFloat()
            }.build()

            DashboardDataStore.getInstance().updateMyGoalsMultiSport(myGoalMultiSport)
        }

    }
}
