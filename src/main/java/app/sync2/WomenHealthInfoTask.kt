package app.sync2

import app.datasave.Resource
import kotlinx.coroutines.CoroutineScope
import titan.commons.WomenHealthInfo

/**
 * The server took the current cycle (LiveDataObserver's case 1): CycleSync sets the record id the
 * server's answer gives it on the cycle's stored days, and tells the sync run this step is done.
 */
class WomenHealthInfoTask(
    private val response: Resource<*>,
    private val saver: SaveDataToServer,
    private val info: WomenHealthInfo,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = CycleSync(saver, info)(response as Resource<Void>)
}
