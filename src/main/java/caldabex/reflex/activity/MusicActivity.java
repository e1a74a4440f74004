/*
 * Screen that lists songs in one of two ways and plays them through shared PlayerControls: all
 * songs in a two-column grid, or the user's playlist in a vertical list. MusicViewModel pushes
 * song lists into songList through viewModelListener, which refreshes the adapter for the filter's
 * current scope. updateListForScope swaps the layout manager, adapter and swipe helper when the
 * scope changes. Playing a song fills the player queue according to that scope's autoplay
 * preference; songs without a local path are downloaded on the IO scope, and FileDownloadListener
 * saves the path afterwards. playerListener is registered on resume and removed on stop, and stop
 * also logs the time spent in the scope.
 */
package caldabex.reflex.activity;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import api.request.Music;

import app.adapters.MusicAdapter;
import app.adapters.PlaylistAdapter;
import app.callbacks.ToggleCheckListener;
import app.dashboard.data.ReflexPreferences;
import app.databinding.ActivityMusicBinding;
import app.logging.Analytics;
import app.media.WatchFaceFileHelperKt;
import app.model.PlaylistFilter;
import app.settings.MultiTypeDialog;
import app.storage.PlaylistItemDao;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.MusicPlayingItem;
import app.sync2.PlayerCallback;
import app.sync2.PlayerControls;

import base.BaseActivity;

import kotlin.Lazy;


import kotlin.NoWhenBranchMatchedException;

import caldabex.reflex.callbacks.ClickHandler;
import caldabex.reflex.callbacks.ItemActionListener;
import caldabex.reflex.callbacks.ItemComparator;
import caldabex.reflex.callbacks.MusicAutoPlayListener;
import caldabex.reflex.db.AppDatabase;
import caldabex.reflex.viewmodel.MusicViewModel;

import kotlin.jvm.functions.Function0;


import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import kotlin.jvm.internal.Intrinsics;


import touch.SwipeCallback;
import androidx.databinding.DataBindingComponent;

/* compiled from: MusicActivity.kt */
public final class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    public static final int $stable;
    /**
     * Adapters, layout managers, the touch helper and the player controls are held in Lazy fields,
     * so each is built on first use and then shared by every caller.
     */
    public final Lazy allSongsAdapterLazy;
    /**
     * Taken from the shared database at construction; CompletedCoroutine uses it to store
     * downloaded file paths.
     */
    public final PlaylistItemDao musicDao;
    public final Lazy concatAdapterLazy;
    public final Lazy gridLayoutManagerLazy;
    public final Lazy linearLayoutManagerLazy;
    /**
     * Current loading dialog, or null. setLoading dismisses any old one before creating a new one,
     * and onScreenDestroyed dismisses it and clears the field.
     */
    public MultiTypeDialog loadingDialog;
    public final Lazy playerControlsLazy;
    public final Lazy playlistAdapterLazy;
    /**
     * Latest full song list from the view model. Both scopes take their adapter contents from it,
     * and the playlist scope keeps only songs whose playlist flag is set.
     */
    public ArrayList<Music> songList;
    public ItemActionListener songListener;
    public final CoroutineScope scope;
    public MusicViewModel.MusicListener viewModelListener;
    public final ViewModelLazy viewModelDelegate;
    public final SwipeCallback concatAdapter;
    public final FileDownloadListener fileDownloadListener;
    public final PlayerCallback playerListener;

    static {
        $stable = 0;
    }

    public MusicActivity() {
        super("music", 2);
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        // The view model is looked up lazily from this activity's own store with its default
        // factory, so the lookup happens on the first getViewModel call, which onCreate makes.
        this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MusicViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        this.songList = new ArrayList<>();
        // Scope on the IO dispatcher; downloads and DAO writes launched here run off the main
        // thread.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.musicDao = AppDatabase.Companion.getInstance().temperatureDao();
        PlayerControlsFactory controlsFactory = PlayerControlsFactory.INSTANCE;
        // PlayerControls comes from a global instance; this lazy throws on first access if that
        // instance has not been set.
        this.playerControlsLazy = kotlin.LazyKt.lazy(controlsFactory);
        this.songListener = new ItemActionListener() {
            @Override
            public final void togglePlay(Music item) {
                MusicActivity.this.lastAction = "music_play_pause";
                MusicPlayingItem currentTrack = MusicActivity.this.getPlayerControls().currentTrack;
                if (currentTrack != null && currentTrack.hasId(item.musicId)) {
                    MusicActivity.this.getPlayerControls().togglePause();
                } else {
                    play(item);
                }
            }

            @Override
            public final void stop(Music item) {
                MusicActivity.this.lastAction = "music_play_pause";
                MusicActivity.this.getPlayerControls().stop();
            }

            @Override
            public final void play(Music item) {
                MusicActivity.this.lastAction = "music_play_pause";
                // Fill the play queue depending on the selected scope and its autoplay setting
                fillQueue: {
                    if (bindingOf(MusicActivity.this).filter.getScope() == PlaylistFilter.ALL) {
                        if (ReflexPreferences.INSTANCE.isAllAutoplay()) {
                            MusicActivity activity = MusicActivity.this;
                            ArrayList<Music> songs = activity.songList;
                            PlayerControls controls = activity.getPlayerControls();
                            controls.queue.clear();
                            controls.queue.addAll(songs);
                            // Leaving the labelled block skips the single-song fallback below.
                            break fillQueue;
                        }
                    } else {
                        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                        // The playlist autoplay preference counts as true when it has never been
                        // set.
                        if (ReflexPreferences.prefs.getBoolean("pref_playlist_autoplay", true)) {
                            ArrayList<Music> playlist = new ArrayList<>();
                            for (Music song : MusicActivity.this.songList) {
                                if (song.playlist) {
                                    playlist.add(song);
                                }
                            }
                            List<Music> ordered = CollectionsKt.sortedWith(playlist, new PlayOrderComparator<>());
                            PlayerControls controls = MusicActivity.this.getPlayerControls();
                            controls.queue.clear();
                            controls.queue.addAll(ordered);
                            break fillQueue;
                        }
                    }
                    // Reached only when the current scope's autoplay is off: the queue holds just
                    // the tapped song.
                    PlayerControls controls = MusicActivity.this.getPlayerControls();
                    controls.queue.clear();
                    controls.queue.add(item);
                }
                // The target file is worked out from the song id even when no download follows.
                File file = WatchFaceFileHelperKt.getMp3File(MusicActivity.this, item.musicId);
                // A download starts only when the song has no stored path and the device is
                // online. Playback is requested right after in either case, without waiting for
                // the download.
                if (item.filePath == null && AppHelpersKt.isNetworkConnected(MusicActivity.this)) {
                    MusicActivity activity = MusicActivity.this;
                    app.util2.CommonUtils.startCoroutine(activity.scope, null, new PlaySongCoroutine(item, file, activity, null), 3);
                }
                MusicActivity.this.getPlayerControls().play(item.musicId);
            }

            @Override
            public final void showMessage() {
                MusicActivity activity = MusicActivity.this;
                ConstraintLayout layout = bindingOf(activity).container;
                activity.showMessage(layout, null, null);
            }
        };
        // Each initialiser below runs once, on the first getValue of its Lazy field.
        final class AllAdapterInitializer extends Lambda implements Function0 {
            AllAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Starts with an empty list; viewModelListener and updateListForScope fill it
                // later.
                return new MusicAdapter(MusicActivity.this, new ArrayList<>(), MusicActivity.this.songListener);
            }
        }
        this.allSongsAdapterLazy = kotlin.LazyKt.lazy(new AllAdapterInitializer());
        final class LinearLayoutInitializer extends Lambda implements Function0 {
            LinearLayoutInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new LinearLayoutManager(MusicActivity.this);
            }
        }
        this.linearLayoutManagerLazy = kotlin.LazyKt.lazy(new LinearLayoutInitializer());
        final class GridLayoutInitializer extends Lambda implements Function0 {
            GridLayoutInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Two columns for the all-songs grid.
                return new GridLayoutManager(MusicActivity.this, 2);
            }
        }
        this.gridLayoutManagerLazy = kotlin.LazyKt.lazy(new GridLayoutInitializer());
        final class PlaylistAdapterInitializer extends Lambda implements Function0 {
            PlaylistAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PlaylistAdapter(MusicActivity.this, new ArrayList<>(), MusicActivity.this.songListener);
            }
        }
        this.playlistAdapterLazy = kotlin.LazyKt.lazy(new PlaylistAdapterInitializer());
        // Built eagerly, which forces the playlist adapter's lazy to initialise during
        // construction.
        this.concatAdapter = new SwipeCallback(getPlaylistAdapter());
        final class TouchHelperInitializer extends Lambda implements Function0 {
            TouchHelperInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // updateListForScope attaches this helper to the list for the playlist scope and
                // detaches it for the all scope.
                return new ItemTouchHelper(MusicActivity.this.concatAdapter);
            }
        }
        this.concatAdapterLazy = kotlin.LazyKt.lazy(new TouchHelperInitializer());
        this.playerListener = new PlayerCallback() {
            @Override
            public final void play(String id, Music music) {
                MusicAdapter allAdapter = MusicActivity.this.getAllAdapter();
                Iterator<Music> it = allAdapter.musicList.iterator();
                // Ends as the index of the first matching id, or -1 once the whole list has been
                // scanned without a match.
                int i = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (Intrinsics.areEqual(it.next().musicId, id)) {
                            break;
                        }
                        i++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                // The range check also covers an empty list, where the index is -1.
                if (i >= 0 && i < allAdapter.musicList.size()) {
                    allAdapter.notifyItemChanged(i);
                } else if (allAdapter.getPlayerControls().currentTrack != null) {
                    // With no matching row and no current track, nothing is refreshed.
                    allAdapter.notifyItemRangeChanged(0, allAdapter.musicList.size(), null);
                }
                PlaylistAdapter playlistAdapter = MusicActivity.this.getPlaylistAdapter();
                Iterator<Music> it2 = playlistAdapter.musicList.iterator();
                int i2 = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        i2 = -1;
                        break;
                    } else if (Intrinsics.areEqual(it2.next().musicId, id)) {
                        break;
                    } else {
                        i2++;
                    }
                }
                if (i2 >= 0 && i2 < playlistAdapter.musicList.size()) {
                    playlistAdapter.notifyItemChanged(i2);
                } else if (playlistAdapter.getPlayerControls().currentTrack != null) {
                    // In the same no-match case where the all adapter uses a range update, the
                    // playlist adapter is fully rebound.
                    playlistAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public final void pause() {
                MusicActivity.this.getAllAdapter().notifyDataSetChanged();
                MusicActivity.this.getPlaylistAdapter().notifyDataSetChanged();
            }

            @Override
            public final void stop() {
                MusicActivity.this.getAllAdapter().notifyDataSetChanged();
                MusicActivity.this.getPlaylistAdapter().notifyDataSetChanged();
            }
        };
        this.viewModelListener = new MusicViewModel.MusicListener() {
            @Override
            public final void onMusicLoaded(List<Music> list) {
                // Taken before clearing. In the all scope, a load that arrives while songList was
                // empty also runs updateListForScope, so the grid, adapter and toggle get set up.
                boolean wasEmpty = MusicActivity.this.songList.isEmpty();
                MusicActivity.this.songList.clear();
                MusicActivity.this.songList.addAll(list);
                if (bindingOf(MusicActivity.this).filter.getScope() == PlaylistFilter.ALL) {
                    MusicAdapter allAdapter = MusicActivity.this.getAllAdapter();
                    allAdapter.musicList.clear();
                    allAdapter.musicList.addAll(MusicActivity.this.songList);
                    allAdapter.notifyDataSetChanged();
                    Collection<Music> songs = MusicActivity.this.songList;
                    // An empty list hides the grid and shows the no-music text; visibility 8 is
                    // GONE and 0 is VISIBLE.
                    if (songs == null || songs.isEmpty()) {
                        bindingOf(MusicActivity.this).songs.setVisibility(8);
                        bindingOf(MusicActivity.this).emptyText
                                .setText(MusicActivity.this.getString(com.titan.smartworld.R.string.no_music_all));
                        bindingOf(MusicActivity.this).emptyText.setVisibility(0);
                    } else {
                        bindingOf(MusicActivity.this).songs.setVisibility(0);
                        bindingOf(MusicActivity.this).emptyText.setVisibility(8);
                    }
                    if (wasEmpty) {
                        MusicActivity activity = MusicActivity.this;
                        updateListForScope(activity, bindingOf(activity).filter.getScope());
                    }
                } else {
                    PlaylistAdapter playlistAdapter = MusicActivity.this.getPlaylistAdapter();
                    // Playlist rows are the songs sorted by playlistOrder, then filtered to those
                    // flagged as in the playlist.
                    List<Music> ordered = CollectionsKt.sortedWith(MusicActivity.this.songList, new SongOrderComparator<>());
                    ArrayList<Music> playlist = new ArrayList<>();
                    for (Music song : ordered) {
                        if (song.playlist) {
                            playlist.add(song);
                        }
                    }
                    playlistAdapter.musicList.clear();
                    playlistAdapter.musicList.addAll(playlist);
                    playlistAdapter.notifyDataSetChanged();
                    // The playlist is filtered again to decide visibility: an empty result hides
                    // the list and shows the empty text.
                    ArrayList<Music> playlistSongs = new ArrayList<>();
                    for (Music song : MusicActivity.this.songList) {
                        if (song.playlist) {
                            playlistSongs.add(song);
                        }
                    }
                    View view;
                    if (!playlistSongs.isEmpty()) {
                        bindingOf(MusicActivity.this).emptyText.setVisibility(8);
                        bindingOf(MusicActivity.this).emptyText
                                .setText(MusicActivity.this.getString(com.titan.smartworld.R.string.no_music_playlist));
                        view = bindingOf(MusicActivity.this).songs;
                    } else {
                        bindingOf(MusicActivity.this).songs.setVisibility(8);
                        view = bindingOf(MusicActivity.this).emptyText;
                    }
                    // The view chosen in the branch above becomes visible; the other view was
                    // hidden there.
                    view.setVisibility(0);
                }
            }

            @Override
            public final void setLoading(boolean show) {
                MusicActivity activity = MusicActivity.this;
                MultiTypeDialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismissDialog();
                }
                if (show) {
                    ConstraintLayout layout = activity.requireBinding().container;
                    (activity.loadingDialog = new MultiTypeDialog(activity, layout, 2)).setTitle(null);
                    MultiTypeDialog createdDialog = activity.loadingDialog;
                    if (createdDialog != null) {
                        String string = activity.getString(com.titan.smartworld.R.string.processing);
                        createdDialog.setMessage(string);
                    }
                    MultiTypeDialog shownDialog = activity.loadingDialog;
                    if (shownDialog != null) {
                        shownDialog.showDialog();
                    }
                }
            }

            @Override
            public final void onFailed() {
                MusicActivity activity = MusicActivity.this;
                ConstraintLayout layout = bindingOf(activity).container;
                activity.showMessage(layout, null, null);
            }
        };
        this.fileDownloadListener = new FileDownloadListener(this);
    }

    /**
     * Static shorthand for requireBinding, used by the inner listeners.
     */
    public static final ActivityMusicBinding bindingOf(MusicActivity musicActivity) {
        return musicActivity.requireBinding();
    }

    /**
     * Rewires the list for a scope. ALL uses the grid layout and the all-songs adapter with the
     * full songList, and detaches the touch helper. MY_PLAYLIST uses the linear layout and the
     * playlist adapter with playlist songs sorted by ItemComparator, and attaches the helper so
     * rows can be swiped. Each case sets the toggle to that scope's autoplay preference. An empty
     * result hides the list and returns early without touching the helper.
     */
    public static final void updateListForScope(MusicActivity musicActivity, PlaylistFilter playlistFilter) {
        ItemTouchHelper touchHelper;
        RecyclerView attachTarget;
        switch (playlistFilter) {
            case ALL:
                if (!musicActivity.songList.isEmpty()) {
                    musicActivity.requireBinding().emptyText.setVisibility(8);
                    RecyclerView recyclerView = musicActivity.requireBinding().songs;
                    AppHelpersKt.fadeInOrShow(recyclerView, true);
                    musicActivity.requireBinding().autoPlayToggle.setChecked(ReflexPreferences.INSTANCE.isAllAutoplay());
                    musicActivity.requireBinding().songs.setLayoutManager((GridLayoutManager) musicActivity.gridLayoutManagerLazy.getValue());
                    musicActivity.requireBinding().songs.setAdapter(musicActivity.getAllAdapter());
                    MusicAdapter allAdapter = musicActivity.getAllAdapter();
                    allAdapter.musicList.clear();
                    allAdapter.musicList.addAll(musicActivity.songList);
                    allAdapter.notifyDataSetChanged();
                    touchHelper = (ItemTouchHelper) musicActivity.concatAdapterLazy.getValue();
                    // Attaching to null detaches the helper from any list, so all-songs rows
                    // cannot be swiped.
                    attachTarget = null;
                    break;
                }
                musicActivity.requireBinding().songs.setVisibility(8);
                return;
            case MY_PLAYLIST: {
                ArrayList<Music> playlist = new ArrayList<>();
                for (Music song : musicActivity.songList) {
                    if (song.playlist) {
                        playlist.add(song);
                    }
                }
                if (!playlist.isEmpty()) {
                    musicActivity.requireBinding().emptyText.setVisibility(8);
                    musicActivity.requireBinding().songs.setVisibility(0);
                    ToggleButton toggleButton = musicActivity.requireBinding().autoPlayToggle;
                    ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                    toggleButton.setChecked(ReflexPreferences.prefs.getBoolean("pref_playlist_autoplay", true));
                    musicActivity.requireBinding().songs.setLayoutManager((LinearLayoutManager) musicActivity.linearLayoutManagerLazy.getValue());
                    musicActivity.requireBinding().songs.setAdapter(musicActivity.getPlaylistAdapter());
                    PlaylistAdapter playlistAdapter = musicActivity.getPlaylistAdapter();
                    // Sorted with ItemComparator before filtering; onMusicLoaded uses
                    // SongOrderComparator for the same adapter.
                    List<Music> ordered = CollectionsKt.sortedWith(musicActivity.songList, new ItemComparator<>());
                    ArrayList<Music> orderedPlaylist = new ArrayList<>();
                    for (Music song : ordered) {
                        if (song.playlist) {
                            orderedPlaylist.add(song);
                        }
                    }
                    playlistAdapter.musicList.clear();
                    playlistAdapter.musicList.addAll(orderedPlaylist);
                    playlistAdapter.notifyDataSetChanged();
                    touchHelper = (ItemTouchHelper) musicActivity.concatAdapterLazy.getValue();
                    attachTarget = musicActivity.requireBinding().songs;
                    break;
                }
                // An empty playlist hides the list and shows the empty text; the empty all-songs
                // case above only hides the list.
                musicActivity.requireBinding().songs.setVisibility(8);
                musicActivity.requireBinding().emptyText.setVisibility(0);
                return;
            }
            // Any other filter value leaves the list unchanged.
            default:
                return;
        }
        // Reached only from the two break paths; the early returns leave the helper as it was.
        touchHelper.attachToRecyclerView(attachTarget);
    }

    @Override
    public final void onScreenResumed() {
        MusicViewModel viewModel = getViewModel();
        viewModel.musicLiveData = viewModel.musicDao.observeAllSongs();
        getPlayerControls().addListener(this.playerListener, false);
        getAllAdapter().notifyDataSetChanged();
        getPlaylistAdapter().notifyDataSetChanged();
    }

    /**
     * Logs the time spent in the current scope since lastEventTime, using
     * CommonUtils.secondsSince, under music_all or music_playlist, then resets lastEventTime to
     * now. A lastEventTime of zero or less means no start time, so nothing is logged but the clock
     * is still set.
     */
    public final void recordScopeTime() {
        PlaylistFilter scope = requireBinding().filter.getScope();
        Date date;
        switch (scope) {
            case ALL: {
                long j = this.lastEventTime;
                if (j > 0L) {
                    Analytics.logDuration(j, "music_all", CommonUtils.secondsSince(j));
                }
                date = new Date();
                break;
            }
            case MY_PLAYLIST: {
                long j2 = this.lastEventTime;
                if (j2 > 0L) {
                    Analytics.logDuration(j2, "music_playlist", CommonUtils.secondsSince(j2));
                }
                date = new Date();
                break;
            }
            default:
                // Any scope other than the two handled ones throws.
                throw new NoWhenBranchMatchedException();
        }
        this.lastEventTime = date.getTime();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        ActivityMusicBinding inflate = (ActivityMusicBinding) DataBindingUtil.inflate(layoutInflater,
                com.titan.smartworld.R.layout.activity_music, null, false, null);
        // Must be set before requireBinding is first called on the next line.
        this.binding = inflate;
        setContentView(requireBinding().getRoot());
        MusicViewModel viewModel = getViewModel();
        MusicViewModel.MusicListener listener = this.viewModelListener;
        viewModel.listener = listener;
        bindViewModel(getViewModel());
        requireBinding().songs.setLayoutManager((GridLayoutManager) this.gridLayoutManagerLazy.getValue());
        requireBinding().songs.setAdapter(getAllAdapter());
        RecyclerView.ItemAnimator itemAnimator = requireBinding().songs.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration and disabled change animations keep rows from flashing when
            // playerListener calls notifyItemChanged on play-state updates.
            itemAnimator.setChangeDuration(0L);
        }
        RecyclerView.ItemAnimator itemAnimator2 = requireBinding().songs.getItemAnimator();
        if (itemAnimator2 instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);
        }
        requireBinding().autoPlayToggle.setOnCheckedChangeListener(new ToggleCheckListener(this, 10));
        // The initial toggle state matches the all scope, which is the starting layout.
        requireBinding().autoPlayToggle.setChecked(ReflexPreferences.INSTANCE.isAllAutoplay());
        requireBinding().filter.setListener(new MusicAutoPlayListener(this));
        requireBinding().actionButton.setOnClickListener(new ClickHandler(this, 4));
    }

    @Override
    public final void onScreenDestroyed() {
        MultiTypeDialog multiTypeDialog = this.loadingDialog;
        if (multiTypeDialog != null) {
            multiTypeDialog.dismissDialog();
        }
        this.loadingDialog = null;
    }

    @Override
    public final void onScreenStopped() {
        getPlayerControls().removeListener(this.playerListener);
        recordScopeTime();
    }

    /**
     * Returns the same adapter on every call after the first builds it.
     */
    public final MusicAdapter getAllAdapter() {
        return (MusicAdapter) this.allSongsAdapterLazy.getValue();
    }

    public final PlaylistAdapter getPlaylistAdapter() {
        return (PlaylistAdapter) this.playlistAdapterLazy.getValue();
    }

    public final MusicViewModel getViewModel() {
        return (MusicViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Throws on the first call if the global PlayerControls instance has not been set.
     */
    public final PlayerControls getPlayerControls() {
        return (PlayerControls) this.playerControlsLazy.getValue();
    }
}
