package caldabex.reflex.activity;

import app.chart.ChartStyler;
import app.media.WatchFaceFileHelperKt;

import api.request.Music;

import continuations.Continuable;

import core.UnitValue;

import coroutines.TaskScope;

import coroutinestate.SuspendState;

import coroutinesupport.DebugInfo;
import coroutinesupport.SuspendBlock;

import functions.BinaryFunction;

import java.io.File;

/**
 * Background download started when a song with no local path is played while online.
 */
@DebugInfo(c = "caldabex.reflex.activity.MusicActivity$musicListeners$1$play$1", f = "MusicActivity.kt", l = {}, m = "invokeSuspend")
/* compiled from: MusicActivity.kt */
public final class PlaySongCoroutine extends SuspendBlock implements BinaryFunction {
    public final Music $item;
    public final File $tempFile;
    public final MusicActivity this$0;

    public PlaySongCoroutine(Music music, File file, MusicActivity musicActivity, Continuable continuation) {
        super(2, continuation);
        this.$item = music;
        this.$tempFile = file;
        this.this$0 = musicActivity;
    }

    @Override
    public final Continuable<UnitValue> create(Object obj, Continuable<?> continuation) {
        return new PlaySongCoroutine(this.$item, this.$tempFile, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaySongCoroutine) create((TaskScope) obj, (Continuable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. The download call runs without suspending
        // here.
        ChartStyler.throwIfFailure(obj);
        Music music = this.$item;
        WatchFaceFileHelperKt.downloadFileById(music.musicId, this.$tempFile, music.url, this.this$0.fileDownloadListener);
        return UnitValue.INSTANCE;
    }
}
