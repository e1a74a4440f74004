package common

import androidx.lifecycle.Observer
import app.datasave.Resource
import app.storage.WatchFaceDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observes a server result for a screen, by kind: 14 is the watch-face preview's upload of the
 * recently used faces (target: their DAO), whose stored rows are dropped once the server has them.
 */
class ResultObserver(private val owner: Any?, private val target: Any?, private val kind: Int) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        when (kind) {
            14 -> if (value?.status == Resource.Status2.SUCCESS) {
                val dao = target as WatchFaceDao
                CoroutineScope(Dispatchers.IO).launch { dao.deleteAll() }
            }
            else -> throw UnsupportedOperationException("ResultObserver kind $kind is not written")
        }
    }
}
