/*
 * Background task that downloads one song's file to a given target and reports to the activity's
 * FileDownloadListener. MusicActivity's play path creates it when the song has no stored file path
 * and the device is online. It is launched on the activity's IO scope, so the download call runs
 * off the main thread. When the listener's onMessage fires, it in turn starts a CompletedCoroutine
 * that stores the resulting path.
 */
package caldabex.reflex.activity;

import app.chart.ChartStyler;
import app.media.WatchFaceFileHelperKt;

import api.request.Music;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.File;

@DebugMetadata(c = "caldabex.reflex.activity.MusicActivity$musicListeners$1$play$1", f = "MusicActivity.kt", l = {}, m = "invokeSuspend")
/* compiled from: MusicActivity.kt */
public final class PlaySongCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Music song;
    public final File tempFile;
    public final MusicActivity activity;

    public PlaySongCoroutine(Music music, File file, MusicActivity musicActivity, Continuation continuation) {
        super(2, continuation);
        this.song = music;
        this.tempFile = file;
        this.activity = musicActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PlaySongCoroutine(this.song, this.tempFile, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a new instance bound to the given continuation and runs its body at
        // once with Unit.
        return ((PlaySongCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        Music music = this.song;
        // The song's id, url and target file are passed together with the activity's listener,
        // which receives the transfer callbacks.
        WatchFaceFileHelperKt.downloadFileById(music.musicId, this.tempFile, music.url, this.activity.fileDownloadListener);
        return Unit.INSTANCE;
    }
}
