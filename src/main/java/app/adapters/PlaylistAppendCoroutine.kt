package app.adapters

import api.request.Music

//region PLAYLIST APPEND COROUTINE
class PlaylistAppendCoroutine(private val music: Music, private val adapter: MusicAdapter)
{
    suspend operator fun invoke()
    {
        music.playlist = true
        // The new position is the current count plus 1. With 4 items, this song gets 5. Its
        // row is flagged as a playlist song before the new position is set.
        val i = adapter.musicDao.getPlaylistSongs().size + 1
        adapter.musicDao.addToPlaylist(music.musicId)
        adapter.musicDao.updatePlaylistOrder(music.musicId, i)
    }
}
//endregion
