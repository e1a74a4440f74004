package app.sync2

import api.request.CycleDay
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * The server took the period logs that were sent (LiveDataObserver's case 2): each sent day's log
 * is marked as uploaded, and the sync run is told this step is done.
 */
class GameStatsSyncTask(
    private val sentLogs: List<*>,
    private val saver: SaveDataToServer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = AppDatabase.getInstance().badgeDao()
        sentLogs.filterIsInstance<CycleDay>().forEach { dao.setLogUploaded(it.date) }
        saver.onAllSynced()
    }
}
