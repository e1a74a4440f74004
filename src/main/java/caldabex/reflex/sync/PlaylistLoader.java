/*
 * Writes a playlist from a response into musicDao. For each entry, in the response's order, it
 * adds the id to the playlist and then sets that id's order to a 1-based position. For example,
 * details A, B, C get positions 1, 2 and 3; an empty list writes nothing. The DAO calls run one
 * after another on whatever thread runs the body, which MusicObserver places on ioScope.
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import caldabex.reflex.api.model.PlaylistDetails;
import caldabex.reflex.api.model.PlaylistMusicResponse;
import caldabex.reflex.viewmodel.MusicViewModel;

import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.MusicViewModel$getPlaylistMusic$1$1$1$1", f = "MusicViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaylistLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlaylistMusicResponse response;
    public final MusicViewModel model;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getDetails must return an Iterable; a null result throws NullPointerException.
        Iterator it = ((Iterable) this.response.getDetails()).iterator();
        // Positions start at 1, not 0, and rise by one for each entry.
        int position = 1;
        while (it.hasNext()) {
            int nextPosition = position + 1;
            PlaylistDetails next = (PlaylistDetails) it.next();
            // The add comes before the order update for the same id, and each entry finishes both
            // steps before the next begins.
            this.model.musicDao.addToPlaylist(next.getId());
            this.model.musicDao.updatePlaylistOrder(next.getId(), position);
            position = nextPosition;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy with the same response and model runs at once; the first argument is
        // ignored.
        PlaylistLoader task = new PlaylistLoader(this.response, this.model, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public PlaylistLoader(PlaylistMusicResponse playlistMusicResponse, MusicViewModel musicViewModel, kotlin.coroutines.Continuation<? super PlaylistLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.response = playlistMusicResponse;
        this.model = musicViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Unstarted copy bound to the given continuation; the first argument is not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PlaylistLoader(this.response, this.model, (kotlin.coroutines.Continuation) continuation);
    }
}
