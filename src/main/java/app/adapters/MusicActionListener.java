/*
 * Handles clicks on a music row for one track. Action 0 toggles playback through the adapter's
 * item listener and refreshes every row. Any other action logs an analytics event and, when the
 * network is up, asks the server to remove the track from or add it to the playlist, with a
 * MusicResultObserver receiving the result. Offline, the listener is told instead that the network
 * is unavailable.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import caldabex.reflex.callbacks.ItemActionListener;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.logging.Analytics;

import api.request.Music;

import app.sync2.AppHelpersKt;
import app.sync2.MusicPlayingItem;
import app.sync2.PlaybackState2;

import app.viewmodel.MusicApiViewModel;

public final class MusicActionListener implements View.OnClickListener {
    public final int actionId;
    public final Music music;
    public final MusicAdapter host;

    public MusicActionListener(MusicAdapter musicAdapter, Music music, int actionId) {
        this.actionId = actionId;
        this.host = musicAdapter;
        this.music = music;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                MusicAdapter adapter = this.host;
                Music music = this.music;
                // The track is paused or resumed only when the current track has this track's id;
                // with no current track or a different one, this track is played.
                if (adapter.getPlayerControls().currentTrack != null) {
                    MusicPlayingItem current = adapter.getPlayerControls().currentTrack;
                    if (current != null && current.hasId(music.id)) {
                        MusicPlayingItem playing = adapter.getPlayerControls().currentTrack;
                        // Any state other than PLAYING counts as not playing and leads to a
                        // resume.
                        boolean notPlaying = playing != null && !Intrinsics.areEqual(playing.state, PlaybackState2.PLAYING);
                        ItemActionListener listener = adapter.listener;
                        if (notPlaying) {
                            listener.onResumeMusic(music);
                        } else {
                            listener.onPauseMusic(music);
                        }
                    } else {
                        adapter.listener.onPlayMusic(music);
                    }
                } else {
                    adapter.listener.onPlayMusic(music);
                }
                // All rows rebind, so the tapped row and every other row reflect the new player
                // state.
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                MusicAdapter adapter = this.host;
                Music music = this.music;
                // The event is logged before the network check, so it is recorded for offline taps
                // too.
                Analytics.logEvent(new Date().getTime(), "music_add_remove", 0L);
                if (AppHelpersKt.isNetworkConnected(adapter.context)) {
                    // isAdded picks the call and is not changed here. MusicResultObserver gets 0
                    // for removal and 1 for addition.
                    if (music.playlist) {
                        MusicApiViewModel viewModel = adapter.progressTracker;
                        String musicId = music.id;
                        Objects.requireNonNull(viewModel);
                        ResourceCall<Void> call = viewModel.extraAckResult;
                        ApiClient apiClient = ApiClient.INSTANCE;
                        // observeForever attaches the observer without a lifecycle owner, so it
                        // stays active whatever the screen's state.
                        call.execute(ApiClient.service.removeMusic(musicId)).observeForever(new MusicResultObserver(adapter, music, 0));
                    } else {
                        MusicApiViewModel viewModel = adapter.progressTracker;
                        // The add call takes a list, which here holds only this track's id.
                        ArrayList<String> musicIds = CollectionsKt.arrayListOf(new String[]{music.id});
                        Objects.requireNonNull(viewModel);
                        ResourceCall<Void> call = viewModel.playlistAckResult;
                        ApiClient apiClient = ApiClient.INSTANCE;
                        call.execute(ApiClient.service.addMusic(musicIds)).observeForever(new MusicResultObserver(adapter, music, 1));
                    }
                } else {
                    adapter.listener.onNetworkUnavailable();
                }
                return;
            }
        }
    }
}
