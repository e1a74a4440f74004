/*
 * Lists Music tracks, each showing album art, a duration line or a progress bar, and a play or
 * pause icon. The row state depends on the shared PlayerControls.currentTrack, which is reached
 * through a lazy value filled by PlayerControlsProvider; the first read therefore needs
 * PlayerControls.instance to be set, or it throws. The adapter also holds an IO coroutine scope, a
 * DAO and a MusicApiViewModel, and MusicResultObserver launches its playlist coroutines in that
 * scope. Taps on the play/pause icon and on the other icon go to MusicActionListener in modes 0
 * and 1.
 */
package app.adapters;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppHelpersKt;
import app.sync2.MusicPlayingItem;
import app.sync2.PlaybackState2;
import app.sync2.PlayerControls;

import caldabex.reflex.callbacks.ItemActionListener;

import com.titan.smartworld.R;

import caldabex.reflex.db.AppDatabase;

import app.viewmodel.MusicApiViewModel;

import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.databinding.BandSyncBinding;

import app.storage.PlaylistItemDao;

import api.request.Music;

public final class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<Music> musicList;
    public final ItemActionListener listener;
    /**
     * Its coroutines run on Dispatchers.IO, off the main thread; MusicResultObserver launches into
     * this scope.
     */
    public final kotlinx.coroutines.internal.ContextScope scope;
    /**
     * The DAO returned by the database's temperatureDao(), typed here as PlaylistItemDao.
     */
    public final PlaylistItemDao musicDao;
    public final MusicApiViewModel progressTracker;
    /**
     * Runs PlayerControlsProvider on the first getValue and caches the result, so later reads
     * return the same PlayerControls object.
     */
    public final kotlin.Lazy playerControlsLazy;

    public MusicAdapter(Context context, ArrayList<Music> musicList, ItemActionListener itemActionListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemActionListener, "listener");
        this.context = context;
        this.musicList = musicList;
        this.listener = itemActionListener;
        this.scope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
        this.musicDao = AppDatabase.Companion.getInstance().temperatureDao();
        this.progressTracker = new MusicApiViewModel();
        PlayerControlsProvider provider = PlayerControlsProvider.INSTANCE;
        this.playerControlsLazy = kotlin.LazyKt.lazy(provider);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandSyncBinding itemBinding = (BandSyncBinding) ((BindingViewHolder) holder).binding;
        Object item = this.musicList.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "musicList[position]");
        Music music = (Music) item;
        itemBinding.setViewModel(music);
        ImageView albumArt = itemBinding.albumArt;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(albumArt, "itemBinding.albumArt");
        AppHelpersKt.loadMusicIcon(albumArt, music.albumArt);
        // duration is read as seconds: 245 gives 4 minutes and 245 % 60 = 5 seconds for the
        // music_duration format.
        TimeUnit unit = TimeUnit.SECONDS;
        long minutes = unit.toMinutes(music.duration);
        long seconds = unit.toSeconds(music.duration) % 60;
        itemBinding.subtitleText.setText(this.context.getString(R.string.music_duration, Long.valueOf(minutes), Long.valueOf(seconds)));
        MusicPlayingItem currentTrack = getPlayerControls().currentTrack;
        boolean isCurrent = currentTrack != null && currentTrack.hasId(music.musicId);
        int iconRes = R.drawable.ic_play_arrow;
        if (isCurrent) {
            // The bar's maximum is the duration in seconds, and progress is divided by 1000, so it
            // is read as milliseconds: 90000 gives 90 of 245. With no current track the progress
            // is 0.
            itemBinding.progressBar.setMax((int) music.duration);
            ProgressBar progressBar = itemBinding.progressBar;
            MusicPlayingItem progressTrack = getPlayerControls().currentTrack;
            progressBar.setProgress((int) ((progressTrack != null ? progressTrack.progress : 0L) / 1000));
            itemBinding.subtitleText.setVisibility(View.GONE);
            itemBinding.progressBar.setVisibility(View.VISIBLE);
            MusicPlayingItem stateTrack = getPlayerControls().currentTrack;
            // Shows pause only while the current track is PLAYING; any other state leaves the play
            // icon.
            if (stateTrack != null && Intrinsics.areEqual(stateTrack.state, PlaybackState2.PLAYING)) {
                iconRes = R.drawable.ic_music_pause;
            }
            itemBinding.playPauseIcon.setImageResource(iconRes);
        } else {
            // With one steady currentTrack value, every path below ends with the subtitle shown
            // and the bar hidden. A null track reaches the outer else, and another track's id
            // reaches the else at the third level. The inner branches run only if currentTrack
            // changes between these repeated reads.
            itemBinding.playPauseIcon.setImageResource(R.drawable.ic_play_arrow);
            if (getPlayerControls().currentTrack != null) {
                MusicPlayingItem track = getPlayerControls().currentTrack;
                if (!(track != null && !track.hasId(music.musicId))) {
                    MusicPlayingItem playingTrack = getPlayerControls().currentTrack;
                    if (!(playingTrack != null && Intrinsics.areEqual(playingTrack.state, PlaybackState2.PLAYING))) {
                        MusicPlayingItem pausedTrack = getPlayerControls().currentTrack;
                        if (!(pausedTrack != null && Intrinsics.areEqual(pausedTrack.state, PlaybackState2.PAUSE))) {
                            itemBinding.subtitleText.setVisibility(View.GONE);
                            itemBinding.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            itemBinding.subtitleText.setVisibility(View.VISIBLE);
                            itemBinding.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        itemBinding.subtitleText.setVisibility(View.VISIBLE);
                        itemBinding.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    itemBinding.subtitleText.setVisibility(View.VISIBLE);
                    itemBinding.progressBar.setVisibility(View.GONE);
                }
            } else {
                itemBinding.subtitleText.setVisibility(View.VISIBLE);
                itemBinding.progressBar.setVisibility(View.GONE);
            }
        }
        // Both listeners capture the Music object rather than the position.
        itemBinding.playPauseIcon.setOnClickListener(new MusicActionListener(this, music, 0));
        itemBinding.icon.setOnClickListener(new MusicActionListener(this, music, 1));
        itemBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.item_music_details, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "viewDataBinding");
        return new BindingViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        return this.musicList.size();
    }

    // Each position is its own view type.
    @Override
    public final int getItemViewType(int position) {
        // A holder made for one position is therefore only ever rebound to that same position.
        return position;
    }

    /**
     * The first call throws NullPointerException with the provider's message if
     * PlayerControls.instance is still null.
     */
    public final PlayerControls getPlayerControls() {
        return (PlayerControls) this.playerControlsLazy.getValue();
    }
}
