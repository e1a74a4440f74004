/*
 * Holds five public ResourceCall fields for music and playlist data, none of them started in this
 * class. destroy calls cancelCall on all five in declaration order.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.api.model.PlaylistMusicResponse;

public final class MusicApiViewModel extends ViewModel {
    /**
     * Only the full music list and the playlist calls carry typed results; the three Void calls
     * return no body.
     */
    public final ResourceCall<AllMusicResponse> allMusicResult = new ResourceCall<>();
    public final ResourceCall<Void> allMusicAckResult = new ResourceCall<>();
    public final ResourceCall<PlaylistMusicResponse> playlistResult = new ResourceCall<>();
    public final ResourceCall<Void> playlistAckResult = new ResourceCall<>();
    public final ResourceCall<Void> extraAckResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        allMusicResult.cancelCall();
        allMusicAckResult.cancelCall();
        playlistResult.cancelCall();
        playlistAckResult.cancelCall();
        extraAckResult.cancelCall();
    }
}
