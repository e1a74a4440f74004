/*
 * Clears the item's playlist flag and removes it through the DAO, then numbers the songs
 * getPlaylistSongs returns 1, 2, 3 in the order they come back.
 */
package app.adapters

import api.request.Music
import app.storage.PlaylistItemDao

suspend fun togglePlaylist(playlistItem: Music, playlistDao: PlaylistItemDao) {
    playlistItem.playlist = false
    playlistDao.removeFromPlaylist(playlistItem.musicId)
    // Renumber the remaining playlist entries starting at 1.
    var index = 1
    playlistDao.getPlaylistSongs().forEach { music: Music ->
        playlistDao.updatePlaylistOrder(music.musicId, index)
        index += 1
    }
}
