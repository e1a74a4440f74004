package app.sync2

import api.request.Music
import app.adapters.PlaylistAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server took a track off the playlist (LiveDataObserver's case 6): the stored song leaves
 * the playlist too, then the list on screen drops its row.
 */
class MusicUploadTask(private val music: Music, private val adapter: PlaylistAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.playlistDao.removeFromPlaylist(music.id)
        withContext(Dispatchers.Main) {
            val position = adapter.musicList.indexOf(music)
            if (position >= 0) adapter.dismissItem(position)
        }
    }
}
