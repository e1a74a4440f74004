/*
 * Syncs a server music listing into the local song table, then makes sure each listed track has a
 * non-empty mp3 file on disk. New rows are inserted in one batch before any download is started.
 * Each download runs as its own job in the model's IO scope, so this function does not wait for
 * the files.
 */
package caldabex.reflex.sync

import api.request.Music
import caldabex.reflex.api.model.AllMusicResponse
import caldabex.reflex.viewmodel.MusicViewModel
import kotlinx.coroutines.launch
import app.media.WatchFaceFileHelperKt.getMp3File

internal suspend fun `AllMusicSyncJob`(model: MusicViewModel, response: AllMusicResponse) {
    // Position is given only to new songs, in listing order: for listed ids 5, 6, 7 with 6 already
    // stored, id 5 gets 1 and id 7 gets 2.
    var index = 1
    val tempMusics = mutableListOf<Music>()
    val allMusic = model.musicDao.getAllSongs()
    response.details.forEach { details ->
        val exists = allMusic.firstOrNull { it.musicId == details.id } != null
        if (!exists) {
            tempMusics.add(
                Music(
                    details.id,
                    details.title,
                    "${response.url}${details.albumId}/${details.id}.mp3",
                    details.albumId,
                    if (details.hasArtFile) "${response.url}${details.albumId}/${details.id}.png" else "${response.url}${details.albumId}/album.png",
                    details.artist,
                    details.duration.toLong(),
                    index++,
                    false,
                    null,
                    null
                )
            )
        }
    }
    model.musicDao.insertSongs(tempMusics)
    // Walks the whole listing, not only the new rows, so a stored song whose file is missing or
    // empty is fetched again.
    response.details.forEach { details ->
        val mp3File = getMp3File(model.context, details.id)
        // A null file is passed on unchanged to downloadMusic.
        if (mp3File == null || !mp3File.exists() || mp3File.length() == 0L) {
            // fetch the missing track in the background
            model.ioScope.launch {
                model.downloadMusic(details, mp3File, response)
            }
        }
    }
}
