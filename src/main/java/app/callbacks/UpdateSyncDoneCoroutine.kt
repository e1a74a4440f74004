package app.callbacks

import com.titan.smartworld.R
import caldabex.reflex.fragment.DailyOptimizerFragment
import kotlinx.coroutines.delay

suspend fun DailyOptimizerFragment.updateSyncDone() {
        // Suspends the caller for 3 s before the label is restored.
        delay(3000L)
        binding.setActiveTasksTitle(this.getString(R.string.active_wellbeing))
    }

/** The block DailyOptimizerObserver starts when a band sync completes: the title comes back after three seconds. */
class UpdateSyncDoneCoroutine(val fragment: DailyOptimizerFragment, completion: kotlin.coroutines.Continuation<Unit>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.updateSyncDone()
}
