package caldabex.reflex.sync

import api.request.Sleep
import caldabex.reflex.viewmodel.SleepViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The month chart's job as ViewModelUpdater starts it: SleepMonthJob builds the month's model from
 * the sleep records and posts it.
 */
class ProcessMonthSleepCoroutine(
    private val viewModel: SleepViewModel,
    private val sleepSessions: List<Sleep>?,
) : suspend (CoroutineScope) -> Unit {

    /** The form ViewModelUpdater starts it in (the continuation is the coroutine's own). */
    constructor(viewModel: SleepViewModel, sleepSessions: List<Sleep>?, completion: Continuation<Unit>?) :
        this(viewModel, sleepSessions)

    override suspend fun invoke(scope: CoroutineScope) = SleepMonthJob(viewModel, sleepSessions).run()
}
