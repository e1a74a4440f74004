package app.sync2

import app.datasave.Resource
import kotlinx.coroutines.CoroutineScope
import titan.commons.WomenHealthInfo

/**
 * The server took the current cycle (LiveDataObserver's case 1): nothing is kept locally for it,
 * and the sync run is told this step is done.
 */
class WomenHealthInfoTask(
    private val response: Resource<*>,
    private val saver: SaveDataToServer,
    private val info: WomenHealthInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saver.onAllSynced()
    }
}
