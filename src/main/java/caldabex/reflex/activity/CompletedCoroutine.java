/*
 * Background task that stores where a downloaded song file was saved. It holds the activity, the
 * file path and the song id. When run, it writes that path for that id through the activity's
 * music DAO. FileDownloadListener creates one per download message and launches it on the
 * activity's IO-dispatched scope, so the database write stays off the main thread.
 */
package caldabex.reflex.activity;

import app.chart.ChartStyler;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.activity.MusicActivity$fileDownloadListener$1$completed$1", f = "MusicActivity.kt", l = {}, m = "invokeSuspend")
/* compiled from: MusicActivity.kt */
public final class CompletedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String filePath;
    public final String musicId;
    public final MusicActivity activity;

    // The arity of 2 matches the (scope, continuation) shape of Function2, and the captured values
    // are kept in fields so that create can copy them into a new instance.
    public CompletedCoroutine(MusicActivity musicActivity, String filePath, String musicId, Continuation continuation) {
        super(2, continuation);
        this.activity = musicActivity;
        this.filePath = filePath;
        this.musicId = musicId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new CompletedCoroutine(this.activity, this.filePath, this.musicId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given continuation and runs its body at
        // once with Unit, so every launch works on its own state.
        return ((CompletedCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        this.activity.musicDao.updateFilePath(this.filePath, this.musicId);
        return Unit.INSTANCE;
    }
}
