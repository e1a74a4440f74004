package app.sync2

import api.request.MultiSport
import app.datasave.Resource
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * The server took one multisport session (LiveDataObserver's case 0): the session is stored again
 * marked as uploaded, so the next sync leaves it out, and the sync run is told this step is done.
 */
class MultisportResponseTask(
    private val response: Resource<*>,
    private val saver: SaveDataToServer,
    private val multiSport: MultiSport,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        multiSport.uploaded = true
        AppDatabase.getInstance().sessionDao().updateSession(multiSport)
        saver.onAllSynced()
    }
}
