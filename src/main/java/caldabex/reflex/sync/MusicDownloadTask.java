/*
 * Downloads one music track to a given file by calling downloadFileById with the track id, the
 * file, a built URL and the view model's download listener. The URL is the response base URL, then
 * the album id, a slash, the track id and ".mp3". For example, base "b/", album 7 and track 42
 * give "b/7/42.mp3".
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import app.media.WatchFaceFileHelperKt;
import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.api.model.MusicDetails;
import caldabex.reflex.viewmodel.MusicViewModel;

import java.io.File;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.MusicViewModel$downloadAllMusic$1$1$1", f = "MusicViewModel.kt", l = {}, m = "invokeSuspend")
public final class MusicDownloadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MusicDetails details;
    public final File file;
    public final MusicViewModel model;
    public final AllMusicResponse response;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No separator is added between the base URL and the album id, so the base must already
        // end with one.
        WatchFaceFileHelperKt.downloadFileById(this.details.getId(), this.file, this.response.getUrl() + this.details.getAlbumId() + "/" + this.details.getId() + ".mp3", 
    this.model.downloadListener);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Copies all four captured values into a fresh task and runs its body at once with Unit;
        // the first argument is ignored.
        MusicDownloadTask task = new MusicDownloadTask(this.details, this.file, this.response, this.model, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public MusicDownloadTask(MusicDetails musicDetails, File file, AllMusicResponse allMusicResponse, MusicViewModel musicViewModel, kotlin.coroutines.Continuation<? super MusicDownloadTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.details = musicDetails;
        this.file = file;
        this.response = allMusicResponse;
        this.model = musicViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Builds an unstarted copy carrying details, file, response and model; the first argument
        // is unused.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MusicDownloadTask(this.details, this.file, this.response, this.model, (kotlin.coroutines.Continuation) continuation);
    }
}
