/*
 * Coroutine body for a finished music download: it stores a downloaded file's path for a track id
 * through the view model's musicDao. The download listener in MusicViewModel launches it on
 * ioScope, so the database write runs off the main thread. create copies the captured view model,
 * file and id into a fresh instance for each start.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.functions.Function2;

import app.chart.ChartStyler;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.viewmodel.MusicViewModel$downloadListener$1$completed$1", f = "MusicViewModel.kt", l = {}, m = "invokeSuspend")
public final class MusicViewModel$downloadListener$1$completed$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $id;
    public final String $file;
    public final MusicViewModel viewModel;

    // The constructor takes file before id, and updateFilePath receives them in that same order. A
    // call site that swaps the two would store the id as the path.
    public MusicViewModel$downloadListener$1$completed$1(final MusicViewModel musicViewModel, final String str, final String str2, Continuation<? super MusicViewModel$downloadListener$1$completed$1> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = musicViewModel;
        $file = str;
        $id = str2;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MusicViewModel$downloadListener$1$completed$1(this.viewModel, $file, $id, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(o);
        this.viewModel.musicDao.updateFilePath($file, $id);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        MusicViewModel model;
        String file;
        String id;
        new MusicViewModel$downloadListener$1$completed$1(model = this.viewModel, file = $file, id = $id, continuation);
        Unit unit = Unit.INSTANCE;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(unit);
        model.musicDao.updateFilePath(file, id);
        return unit;
    }
}
