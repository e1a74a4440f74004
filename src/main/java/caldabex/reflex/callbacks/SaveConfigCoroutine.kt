package caldabex.reflex.callbacks

import android.content.Intent
import app.dashboard.data.DashboardDataStore
import caldabex.reflex.activity.MyHealthEditActivity
import kotlinx.coroutines.delay
import app.fitness.HealthTileList
import app.fitness.HealthTileList.HealthTile

suspend fun SaveConfigCoroutine(configs: ArrayList<HealthTile>, activity: MyHealthEditActivity) {
    val dataStore = DashboardDataStore.getInstance()
    val builder = HealthTileList.newBuilder()
    // Clearing first makes the stored list exactly configs, in their order.
    builder.clearTiles()
    builder.addAllTiles(configs)
    val healthList = builder.build()
    dataStore.updateSelectedTiles(healthList)
    // Finishing waits 100 ms after the store update returns.
    delay(100)
    val intent = Intent()
    intent.putExtra("DATA_CHANGED", true)
    // -1 is Activity.RESULT_OK; DATA_CHANGED tells the caller to reload.
    activity.setResult(-1, intent)
    activity.finish()
}

/**
 * The save above as a coroutine block, for Java callers that start it with
 * CommonUtils.startCoroutine (the health edit screen's save button). The continuation they pass
 * (null) is not used.
 */
class SaveConfigCoroutine(
    private val configs: ArrayList<HealthTile>,
    private val activity: MyHealthEditActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = SaveConfigCoroutine(configs, activity)
}
