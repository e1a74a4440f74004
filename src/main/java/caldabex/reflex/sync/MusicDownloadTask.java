package caldabex.reflex.sync;

import app.media.WatchFaceFileHelperKt;
import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.api.model.MusicDetails;
import caldabex.reflex.viewmodel.MusicViewModel;

import java.io.File;

/**
 * Fetches one track of the all-music response into file and reports through the view model's
 * downloadListener.
 */
@vm.e_2(c = "caldabex.reflex.viewmodel.MusicViewModel$downloadAllMusic$1$1$1", f = "MusicViewModel.kt", l = {}, m = "invokeSuspend")
public final class MusicDownloadTask extends vm.h_2 implements an.p_2 {
    public final MusicDetails details;
    public final File file;
    public final MusicViewModel model;
    public final AllMusicResponse response;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons;
        coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        // No separator is added after the base URL, so it must end with one. With base "base/",
        // album 4 and id 12, this gives "base/4/12.mp3".
        WatchFaceFileHelperKt.downloadFileById(this.details.getId(), this.file, this.response.getUrl() + this.details.getAlbumId() + "/" + this.details.getId() + ".mp3", 
    this.model.downloadListener);
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        // Runs a new copy's body straight away with the completion passed as obj2.
        MusicDownloadTask task = new MusicDownloadTask(this.details, this.file, this.response, this.model, (tm.d_2) obj2);
        qm.n_2 unit = qm.n_2.a;
        task.q(unit);
        return unit;
    }

    public MusicDownloadTask(MusicDetails musicDetails, File file, AllMusicResponse allMusicResponse, MusicViewModel musicViewModel, tm.d_2<? super MusicDownloadTask> continuation) {
        super(2, (tm.d_2) continuation);
        this.details = musicDetails;
        this.file = file;
        this.response = allMusicResponse;
        this.model = musicViewModel;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new MusicDownloadTask(this.details, this.file, this.response, this.model, (tm.d_2) continuation);
    }
}
