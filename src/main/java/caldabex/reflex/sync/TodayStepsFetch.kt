/*
 * Tracks today's step goal on the dashboard. invoke stores a zeroed goal with the user's step
 * target, then collects the step record for today and model.userName. Each non-null record
 * overwrites the stored goal with its count and target.
 */
package caldabex.reflex.sync

import api.request.Steps
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.SecurePrefs
import app.fitness.StepsGoal
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class TodayStepsFetch(private val homeModel: HomeViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    // HomeViewModel launches this as the coroutine's block; it runs today's fetch for that model.
    override suspend fun invoke(scope: CoroutineScope) = invoke(homeModel)

    suspend operator fun invoke(model: HomeViewModel) {
        val userInfo = SecurePrefs.userInfo

        val myGoalSteps = StepsGoal.newBuilder().apply {
            stepsAchieved = 0
            stepsTarget = userInfo.stepsGoal
            stepsProgress = 0f
        }.build()

        // Written before collecting, so a day with no record yet still shows zero steps against
        // the user's goal.
        DashboardDataStore.getInstance().updateMyGoalsSteps(myGoalSteps)

        model.healthRecordDao.streamByDateAndProduct(CommonUtils.today().time, model.userName).collect(StepsEmitter)
    }

    // Today's steps collector
    private object StepsEmitter : FlowCollector<Steps?> {
        override suspend fun emit(value: Steps?) {
            // A null emission leaves the last stored goal in place.
            if (value != null) {
                val myGoalSteps = StepsGoal.newBuilder().apply {
                    stepsAchieved = value.totalSteps.toLong()
                    stepsTarget = value.target
                    // Float division: 6000 steps against a target of 8000 gives 0.75. The record's
                    // target replaces the one from userInfo.
                    stepsProgress = value.totalSteps / value.target.toFloat()
                }.build()

                DashboardDataStore.getInstance().updateMyGoalsSteps(myGoalSteps)
            }
        }
    }
}
