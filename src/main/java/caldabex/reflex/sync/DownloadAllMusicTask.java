/*
 * Runs the all-music sync as a resumable coroutine body. invoke makes a fresh copy through create,
 * then runs it; invokeSuspend either starts the sync or, when resumed, only checks the result it
 * is handed.
 */
package caldabex.reflex.sync;

import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.viewmodel.MusicViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the music screen's observer starts with the all-music catalogue: it runs
 * AllMusicSyncJob (stores the new tracks, then fetches each track that has no local file).
 */
public final class DownloadAllMusicTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MusicViewModel model;
    public final AllMusicResponse response;
    /**
     * The step that comes next: 0 before the sync has started, 1 once it has been called.
     */
    private int label;

    public DownloadAllMusicTask(MusicViewModel model, AllMusicResponse response, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.response = response;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DownloadAllMusicTask(this.model, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadAllMusicTask) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // This is set before the call, so a resume after suspension takes the else branch
            // instead of starting the sync a second time.
            this.label = 1;
            if (AllMusicSyncJobKt.AllMusicSyncJob(this.model, this.response, this) == suspended) {
                // The sync has suspended: the caller gets the marker, and this body runs again
                // with the sync's outcome.
                return suspended;
            }
        } else {
            // On resume, a failed sync arrives as a failure result and is thrown here.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
