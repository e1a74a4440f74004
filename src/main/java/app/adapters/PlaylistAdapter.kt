/*
 * Shows the music playlist, lets the user drag rows into a new order or swipe them away, and marks
 * the track PlayerControls holds. musicList is the caller's list, changed in place: moveItem swaps
 * entries and their playlistOrder during a drag, dismissItem removes one, and saveOrder posts the
 * ids in their new order when online and rebinds every row. Each bind reads the current track to
 * show a progress bar and a play or pause icon, rearranging the row's constraints to fit.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import api.request.Music
import app.datasave.ApiClient
import app.logging.Analytics
import app.sync2.PlaybackState2
import app.sync2.PlayerControls
import app.sync2.loadMusicIcon
import app.sync2.isNetworkConnected
import app.viewmodel.MusicApiViewModel
import com.titan.smartworld.R
import caldabex.reflex.callbacks.ItemActionListener
import caldabex.reflex.callbacks.ReflexEventObserver
import app.databinding.ItemMusicPlaylistBinding
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.touchhelper.ItemTouchHelperAdapter
import caldabex.reflex.touchhelper.ItemTouchHelperViewHolder
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PlaylistAdapter(
    @JvmField val context: Context,
    @JvmField val musicList: ArrayList<Music>,
    @JvmField val listener: ItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    val scope = CoroutineScope(Dispatchers.IO)
    val playlistDao = AppDatabase.getInstance().temperatureDao()
    /**
     * Used only by saveOrder to post the reordered ids.
     */
    val musicService = MusicApiViewModel()
    /**
     * Resolved on the first bind; if no PlayerControls exists then, that bind throws, and once
     * found the same instance is kept.
     */
    val playerControls by lazy {
        PlayerControls.instance ?: throw NullPointerException("Player controls is not initialized.")
    }

    // Sends the new playlist order to the server when online.
    override fun saveOrder() {
        if (context.isNetworkConnected()) {
            // The ids go in current list order, so after dragging the first of [7, 3, 9] one place
            // down the request carries [3, 7, 9].
            musicService.allMusicAckResult.fetch(ApiClient.sessionApiService.reorderPlaylist(musicList.map { it.musicId })).observeForever(
                ReflexEventObserver.ORDINAL_EVENT)
        }
        notifyDataSetChanged()
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        Analytics.logEvent(Date().time, "music_drag", 0L)
        // Orders are 1-based and swap with the rows: moving from 0 to 1 gives the dragged item
        // order 2 and its neighbour order 1 before the entries change places.
        musicList[fromPosition].playlistOrder = toPosition + 1
        musicList[toPosition].playlistOrder = fromPosition + 1
        Collections.swap(musicList, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun dismissItem(position: Int) {
        // Removes the entry from musicList only; nothing here tells the server or the database.
        musicList.removeAt(position)
        notifyItemRemoved(position)
    }

    class PlaylistHolder(var binding: ItemMusicPlaylistBinding) :
        RecyclerView.ViewHolder(binding.root),
        ItemTouchHelperViewHolder {

        /**
         * Greys the row and shows the trailing icon while it is held for a drag.
         */
        override fun onItemSelected() {
            binding.itemContainer.setBackgroundColor(Color.LTGRAY)

            binding.trailingIcon.visibility = View.VISIBLE
        }

        override fun onItemClear() {

            binding.itemContainer.setBackgroundColor(Color.TRANSPARENT)
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not reflow when
            // the drag ends.
            binding.trailingIcon.visibility = View.INVISIBLE
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val binding = (holder as PlaylistHolder).binding
        val item = musicList[position]
        binding.setViewModel(item)
        val ct = ConstraintSet()
        ct.clone(binding.contentContainer)
        val imageView = binding.albumArt
        loadMusicIcon(
            imageView, item.albumArt
        )

        // Durations are in seconds; 215 seconds shows as 3 minutes and 35 seconds.
        val minutes =
            TimeUnit.SECONDS.toMinutes(item.duration)
        val seconds =
            TimeUnit.SECONDS.toSeconds(item.duration) % 60

        binding.subtitleText.text =  context.getString(R.string.music_duration, minutes,seconds)

        // Only a true match counts; with no current track the call yields null and the row takes
        // the else branch.
        if (playerControls.currentTrack?.hasId(item.musicId) == true) {
            binding.loadingProgress.max = item.duration.toInt()
            // The bar max is the duration in seconds, so the millisecond progress is divided by
            // 1000; 95500 ms shows as 95, and no progress as 0.
            binding.loadingProgress.progress = ((playerControls.currentTrack?.progress ?: 0L) / 1000).toInt()
            // Centres the bar on the status icon's height, puts the action text's bottom on the
            // icon's bottom and places the subtitle below the bar.
            ct.connect(
                binding.loadingProgress.id,
                ConstraintSet.TOP,
                binding.statusIcon.id,
                ConstraintSet.TOP
            )
            ct.connect(
                binding.loadingProgress.id,
                ConstraintSet.BOTTOM,
                binding.statusIcon.id,
                ConstraintSet.BOTTOM
            )

            ct.connect(
                binding.actionText.id,
                ConstraintSet.BOTTOM,
                binding.statusIcon.id,
                ConstraintSet.BOTTOM
            )

            ct.connect(
                binding.subtitleText.id,
                ConstraintSet.TOP,
                binding.loadingProgress.id,
                ConstraintSet.BOTTOM
            )

            ct.applyTo(binding.contentContainer)
            binding.subtitleText.visibility = View.VISIBLE
            binding.loadingProgress.visibility = View.VISIBLE

            if (playerControls.currentTrack?.state == PlaybackState2.PLAYING) {
                binding.statusIcon.setImageResource(R.drawable.ic_music_pause)
            } else {
                binding.statusIcon.setImageResource(R.drawable.ic_play_arrow)
            }
        } else {
            binding.statusIcon.setImageResource(R.drawable.ic_play_arrow)
            // For other tracks the action text is centred vertically in the container.
            ct.connect(
                binding.actionText.id,
                ConstraintSet.TOP,
                binding.contentContainer.id,
                ConstraintSet.TOP
            )
            ct.connect(
                binding.actionText.id,
                ConstraintSet.BOTTOM,
                binding.contentContainer.id,
                ConstraintSet.BOTTOM
            )
            ct.applyTo(binding.contentContainer)
            // Compared to true: when no track is loaded the call yields null and both views are
            // hidden as well.
            if (playerControls.currentTrack?.hasId(item.musicId) != true) {
                binding.subtitleText.visibility = View.GONE
                binding.loadingProgress.visibility = View.GONE
            }
        }

        // The third argument tells the two taps apart: 0 for the status icon, 1 for the badge
        // icon.
        binding.statusIcon.setOnClickListener(
            MusicItemClickListener(
                this, item, 0
            )
        )
        binding.badgeIcon.setOnClickListener(
            MusicItemClickListener(
                this, item, 1
            )
        )
        binding.executePendingBindings()

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ItemMusicPlaylistBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.item_music_playlist, parent, false
            ) as ItemMusicPlaylistBinding

        return PlaylistHolder(binding)
    }

    override fun getItemCount(): Int {
        return musicList.size
    }
}
