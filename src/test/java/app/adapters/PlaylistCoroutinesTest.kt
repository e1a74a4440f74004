package app.adapters

import android.app.Application
import ap.CoreApp
import api.request.Music
import caldabex.reflex.callbacks.ItemActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The music screen's playlist steps, on the IO scope the adapter runs them on: a song joins at the
 * end, and leaving renumbers the rest from 1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistCoroutinesTest {
    private fun song(id: String, position: Int) =
        Music(id, "Song $id", "https://music.example/$id", "album", "", "artist", 1000L, position, false, null, null)

    @Test
    fun appendedSongsTakeTheNextPlaceAndARemovalClosesTheGap() = runBlocking(Dispatchers.IO) {
        CoreApp.application = RuntimeEnvironment.getApplication()
        val adapter = MusicAdapter(CoreApp.application, ArrayList(), object : ItemActionListener {
            override fun showMessage() {}
            override fun stop(music: Music) {}
            override fun togglePlay(music: Music) {}
            override fun play(music: Music) {}
        })
        val a = song("a", 0); val b = song("b", 1); val c = song("c", 2)
        adapter.musicDao.insertSongs(listOf(a, b, c))
        PlaylistAppendCoroutine(a, adapter).invoke()
        PlaylistAppendCoroutine(b, adapter).invoke()
        PlaylistAppendCoroutine(c, adapter).invoke()
        assertEquals(listOf("a" to 1, "b" to 2, "c" to 3), adapter.musicDao.getPlaylistSongs().map { it.musicId to it.playlistOrder })

        PlaylistToggleCoroutine(b, adapter).invoke()
        assertEquals(false, b.playlist)
        assertEquals(listOf("a" to 1, "c" to 2), adapter.musicDao.getPlaylistSongs().map { it.musicId to it.playlistOrder })
    }
}
