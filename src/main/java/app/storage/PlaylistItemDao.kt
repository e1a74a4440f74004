package app.storage

import androidx.lifecycle.LiveData

import api.request.Music




/**
 * Playlist items are Music values. The last four methods take no continuation and return nothing,
 * unlike the reads and the insert.
 */
interface PlaylistItemDao {
    suspend fun insertSongs(songs: List<Music>)

    suspend fun getAllSongs(): List<Music>

    suspend fun getPlaylistSongs(): List<Music>

    fun addToPlaylist(songId: String)

    fun updatePlaylistOrder(songId: String, order: Int)

    fun removeFromPlaylist(songId: String)

    fun updateFilePath(filePath: String, songId: String)

    fun observeAllSongs(): LiveData<List<Music>>
}
