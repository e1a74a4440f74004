package app.adapters

import android.widget.Toast
import androidx.lifecycle.Observer
import api.request.Music
import app.datasave.Resource
import com.titan.smartworld.R
import kotlinx.coroutines.launch

/**
 * The server's answer to adding a song to the playlist ([kind] 1) or taking it off (0), from the
 * all-songs list: on success the stored song follows, and the list, which watches the stored
 * songs, redraws; a failure only shows a toast.
 */
class MusicUpdateCallback(
    private val adapter: MusicAdapter,
    private val music: Music,
    private val kind: Int
) : Observer<Resource<Void>> {
    override fun onChanged(value: Resource<Void>) {
        when (value.status) {
            Resource.Status2.SUCCESS -> adapter.scope.launch {
                if (kind == 1) adapter.musicDao.addToPlaylist(music.id)
                else adapter.musicDao.removeFromPlaylist(music.id)
            }
            Resource.Status2.ERROR -> Toast.makeText(
                adapter.context, adapter.context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
            ).show()
            else -> {}
        }
    }
}
