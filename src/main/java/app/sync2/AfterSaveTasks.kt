package app.sync2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The follow-up tasks SaveResultObserver starts in the saver's scope once an upload succeeded, one
 * per observer type (the saver's upload observers give the types): each runs the after-save step of
 * its kind, which marks what was sent as uploaded (or clears it) and counts the job done.
 */

/** Type 1, blood pressure (saveObserver). */
class AfterSaveTaskOne(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = BloodPressureSyncJob2(saver).run()
}

/** Type 2, heart rate (stepsObserver). */
class AfterSaveTaskTwo(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HeartRateObserverCoroutine(saver).invokeSuspend()
}

/** Type 3, sleep (sleepObserver). */
class AfterSaveTaskThree(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SleepObserverSync(saver)()
}

/** Type 4, SpO2 (spo2Observer). */
class AfterSaveTaskFour(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Spo2ObserverSync(saver)()
}

/** Type 5, steps (doneObserver). */
class AfterSaveTaskFive(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StepsObserverSync(saver)()
}

/** Type 6, temperature (temperatureObserver). */
class AfterSaveTaskSix(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TempObserverSync(saver)()
}

/** Type 7, recent watch faces (stressObserver). */
class AfterSaveTaskSeven(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WatchFaceObserverSync(saver)()
}

/** Type 8, stress. */
class AfterSaveTaskEight(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StressObserverSync(saver)()
}

/** Type 9 and any other, the click stream. */
class AfterSaveTaskNine(private val saver: SaveDataToServer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ClickStreamObserverCoroutine(saver).invokeSuspend()
}
