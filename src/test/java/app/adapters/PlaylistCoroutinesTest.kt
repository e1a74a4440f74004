/*
 * Runs MusicAdapter against its music DAO on the IO dispatcher and feeds MusicResultObserver
 * successful results to add songs to the playlist and remove them. The observer's work finishes
 * asynchronously, so each step polls the stored playlist until it matches the expected pairs of
 * song id and playlist order before the next step starts. The final pair of checks covers the
 * renumbering after a removal and the removed song's own playlist flag.
 */
package app.adapters

import android.app.Application
import ap.CoreApp
import api.request.Music
import app.datasave.Resource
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
 * The music screen's playlist steps, as a row's playlist button starts them once the server takes
 * the change (MusicResultObserver, on the adapter's IO scope): a song joins at the end, and leaving
 * renumbers the rest from 1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistCoroutinesTest {
    /**
     * A song whose id also forms its title and link, at the given list position; every other field
     * is fixed.
     */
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
        // All three songs are stored first; the observer calls below then put them in the playlist
        // one by one.
        adapter.musicDao.insertSongs(listOf(a, b, c))
        // A SUCCESS result with no data, the answer the observer acts on.
        val taken = Resource<Void>(Resource.Status2.SUCCESS, null, null, null, null)
        suspend fun playlist() = adapter.musicDao.getPlaylistSongs().map { it.musicId to it.playlistOrder }
        // Polls every 20 ms for up to 200 rounds, about 4 s, then returns the playlist whether or
        // not it matched, so a mismatch shows in the assertion rather than as a hang.
        suspend fun awaitPlaylist(expected: List<Pair<String, Int>>): List<Pair<String, Int>> {
            var rounds = 0
            while (playlist() != expected && rounds++ < 200) Thread.sleep(20)
            return playlist()
        }
        // The third argument 1 adds the song at the end: a, b and c take orders 1, 2 and 3 in the
        // order they are added.
        MusicResultObserver(adapter, a, 1).onChanged(taken)
        awaitPlaylist(listOf("a" to 1))
        MusicResultObserver(adapter, b, 1).onChanged(taken)
        awaitPlaylist(listOf("a" to 1, "b" to 2))
        MusicResultObserver(adapter, c, 1).onChanged(taken)
        assertEquals(listOf("a" to 1, "b" to 2, "c" to 3), awaitPlaylist(listOf("a" to 1, "b" to 2, "c" to 3)))

        // Argument 0 removes b; c moves from 3 down to 2 so the orders stay contiguous from 1, and
        // b's playlist flag is cleared.
        MusicResultObserver(adapter, b, 0).onChanged(taken)
        assertEquals(listOf("a" to 1, "c" to 2), awaitPlaylist(listOf("a" to 1, "c" to 2)))
        assertEquals(false, b.playlist)
    }
}
