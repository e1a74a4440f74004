package caldabex.reflex.activity;

import app.chart.ChartStyler;

import continuations.Continuable;

import core.UnitValue;

import coroutines.TaskScope;

import coroutinestate.SuspendState;

import coroutinesupport.DebugInfo;
import coroutinesupport.SuspendBlock;

import functions.BinaryFunction;

/**
 * Background step run after a download completes.
 */
@DebugInfo(c = "caldabex.reflex.activity.MusicActivity$fileDownloadListener$1$completed$1", f = "MusicActivity.kt", l = {}, m = "invokeSuspend")
/* compiled from: MusicActivity.kt */
public final class CompletedCoroutine extends SuspendBlock implements BinaryFunction {
    public final String $filePath;
    public final String $musicId;
    public final MusicActivity this$0;

    public CompletedCoroutine(MusicActivity musicActivity, String filePath, String musicId, Continuable continuation) {
        super(2, continuation);
        this.this$0 = musicActivity;
        this.$filePath = filePath;
        this.$musicId = musicId;
    }

    @Override
    public final Continuable<UnitValue> create(Object obj, Continuable<?> continuation) {
        // Creates a fresh instance with the same captured values for each launch.
        return new CompletedCoroutine(this.this$0, this.$filePath, this.$musicId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CompletedCoroutine) create((TaskScope) obj, (Continuable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. There are no suspension points, so the DAO
        // write runs in one pass.
        ChartStyler.throwIfFailure(obj);
        this.this$0.musicDao.setFilePath(this.$filePath, this.$musicId);
        return UnitValue.INSTANCE;
    }
}
