package app.storage

import androidx.lifecycle.LiveData

import api.request.Music




/**
 * Playlist items are Music values. The last four methods take no continuation and return nothing,
 * unlike the reads and the insert.
 */
interface PlaylistItemDao {
    suspend fun getAllItems(): List<Music>

    suspend fun getAllItemsOnce(): List<Music>

    suspend fun insertItems(items: List<Music>)

    fun observeAllItems(): LiveData<List<Music>>

    fun deleteByMusicId(musicId: String)

    fun deleteByPlaylist(playlist: String)

    fun updatePlaylistOrder(playlist: String, order: String)

    fun updatePosition(id: String, position: Int)
}
