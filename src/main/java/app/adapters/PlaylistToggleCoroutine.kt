/*
 * Marks the song as out of the playlist and removes it through the DAO, then renumbers the
 * remaining playlist songs 1, 2, 3 and so on, in the order the DAO returns them.
 */
package app.adapters

import api.request.Music

//region PLAYLIST TOGGLE COROUTINE CLASS
class PlaylistToggleCoroutine(private val music: Music, private val adapter: MusicAdapter)
{
    suspend operator fun invoke()
    {
        music.playlist = false
        adapter.musicDao.removeFromPlaylist(music.musicId)

        val playlist: List<Music> = adapter.musicDao.getPlaylistSongs()
        var i = 1

        for (p in playlist)
        {
            adapter.musicDao.updatePlaylistOrder(p.musicId, i++)
        }
    }
}
//endregion
