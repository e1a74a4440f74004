package caldabex.reflex.sync;

import caldabex.reflex.api.model.PlaylistDetails;
import caldabex.reflex.api.model.PlaylistMusicResponse;
import caldabex.reflex.viewmodel.MusicViewModel;

import java.util.Iterator;

/**
 * Stores playlist membership and order in musicDao, following the order of the response details.
 */
@vm.e_2(c = "caldabex.reflex.viewmodel.MusicViewModel$getPlaylistMusic$1$1$1$1", f = "MusicViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaylistLoader extends vm.h_2 implements an.p_2 {
    public final PlaylistMusicResponse response;
    public final MusicViewModel model;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        // A null details value throws here when iterator() is called.
        Iterator it = ((Iterable) this.response.getDetails()).iterator();
        // Positions are 1-based in response order, so three entries get 1, 2 and 3.
        int position = 1;
        while (it.hasNext()) {
            int nextPosition = position + 1;
            PlaylistDetails next = (PlaylistDetails) it.next();
            // Each id is added first and then given its position. A repeated id gets two
            // positions, and the later one is set last.
            this.model.musicDao.addToPlaylist(next.getId());
            this.model.musicDao.setPlaylistPosition(next.getId(), position);
            position = nextPosition;
        }
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        PlaylistLoader task = new PlaylistLoader(this.response, this.model, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public PlaylistLoader(PlaylistMusicResponse playlistMusicResponse, MusicViewModel musicViewModel, tm.d_2<? super PlaylistLoader> continuation) {
        super(2, (tm.d_2) continuation);
        this.response = playlistMusicResponse;
        this.model = musicViewModel;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new PlaylistLoader(this.response, this.model, (tm.d_2) continuation);
    }
}
