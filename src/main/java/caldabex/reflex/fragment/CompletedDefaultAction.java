/*
 * Coroutine body that starts the watch-face install once a download has finished for a Reflex3
 * band. FileDownloadListener.onError builds it and launches it on the fragment's mainScope, so
 * startInstall(false) runs on the main dispatcher, where the Reflex3 branch reads the downloaded
 * lz file.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function2;

import app.chart.ChartStyler;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.fragment.PreviewFragment$fileDownloadListener$1$completed$1", f = "PreviewFragment.kt", l = {}, m = "invokeSuspend")
public final class CompletedDefaultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewFragment fragment;

    // Arity 2 matches the scope and continuation that invoke receives. The fragment is the only
    // captured state and is handed on to every copy that create makes.
    public CompletedDefaultAction(PreviewFragment fragment, Continuation<? super CompletedDefaultAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new CompletedDefaultAction(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made through create for every call, and its body runs straight away
        // with Unit.
        return ((CompletedDefaultAction) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        this.fragment.startInstall(false);
        return Unit.INSTANCE;
    }
}
