/*
 * Click handler for a playlist row: action 0 toggles playback of its track, any other code asks
 * the API to remove the track. Playback goes through the PlaylistAdapter's listener and player
 * controls, and the whole list is redrawn afterwards. Removal needs a network connection and only
 * runs when music.playlist is true; its result is watched by a LiveDataObserver given the adapter,
 * the track and code 6.
 */
package app.adapters;

import android.view.View;

import api.request.Music;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.logging.Analytics;
import app.sync2.AppHelpersKt;
import app.sync2.LiveDataObserver;
import app.sync2.MusicPlayingItem;
import app.sync2.PlaybackState2;
import app.viewmodel.MusicApiViewModel;
import caldabex.reflex.callbacks.ItemActionListener;

import java.util.Date;
import java.util.Objects;

public final class MusicItemClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistAdapter adapter;
    public final Music music;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Play a new track, or pause / resume the current one
                    if (adapter.getPlayerControls().currentTrack != null) {
                        MusicPlayingItem current = adapter.getPlayerControls().currentTrack;
                        if (current != null && current.hasId(music.id)) {
                            MusicPlayingItem playing = adapter.getPlayerControls().currentTrack;
                            boolean resume = playing != null && !Objects.equals(playing.state, PlaybackState2.PLAYING);
                            ItemActionListener listener = adapter.listener;
                            if (resume) {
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
                    // Redraws every row, since more than this one row can depend on which track is
                    // current.
                    adapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    // Logged on every add/remove click before the network check, so it counts
                    // attempts even when offline or when nothing is removed.
                    Analytics.logEvent(new Date().getTime(), "music_add_remove", 0L);
                    if (AppHelpersKt.isNetworkConnected(adapter.context)) {
                        // When playlist is false no request is made and the click has no further
                        // effect.
                        if (music.playlist) {
                            MusicApiViewModel viewModel = adapter.getMusicService();
                            String musicId = music.id;
                            ResourceCall<Void> resource = viewModel.extraAckResult;
                            // The remove call is loaded into the view model's extraAckResult
                            // resource, which the observer then follows.
                            resource.load(ApiClient.service.removeMusic(musicId))
                                    .observeForever(new LiveDataObserver(adapter, music, 6));
                        }
                    } else {
                        adapter.listener.onNetworkUnavailable();
                    }
                    return;
                }
        }
    }

    public MusicItemClickListener(PlaylistAdapter adapter, Music music, int action) {
        this.action = action;
        this.adapter = adapter;
        this.music = music;
    }
}
