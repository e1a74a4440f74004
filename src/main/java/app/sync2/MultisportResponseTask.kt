package app.sync2

import api.request.MultiSport
import app.datasave.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * The server took one multisport session (LiveDataObserver's case 0): MultiSportSync stores the
 * session again, uploaded and under the activity id the server's answer gives it, so the next sync
 * leaves it out, and tells the sync run this step is done.
 */
class MultisportResponseTask(
    private val response: Resource<*>,
    private val saver: SaveDataToServer,
    private val multiSport: MultiSport,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = MultiSportSync(saver, multiSport)(response as Resource<Void>)
}
