/*
 * Coroutine body that attaches the preview fragment's watchfaceObserver to the
 * WatchFaceItemLiveData held by its watchfaceLiveData. It runs straight through without suspending
 * and returns Unit. Because observeForever is not tied to a lifecycle, the observer stays attached
 * until removeObserver is called with it.
 */
package app.callbacks;

import app.livedata.WatchFaceItemLiveData;

import caldabex.reflex.fragment.PreviewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.fragment.PreviewFragment$startWatchFaceReceiverObserve$1", f = "PreviewFragment.kt", l = {}, m = "invokeSuspend")
public final class WatchFaceReceiverObserveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PreviewFragment fragment;

    public WatchFaceReceiverObserveCoroutine(PreviewFragment previewFragment, Continuation<? super WatchFaceReceiverObserveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = previewFragment;
    }

    // create and invoke each build a fresh instance for the same fragment, so every launch runs
    // with its own state.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WatchFaceReceiverObserveCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        WatchFaceReceiverObserveCoroutine coroutine = new WatchFaceReceiverObserveCoroutine(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs at once and its result is ignored, since it never suspends and yields Unit
        // unless it throws.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any observer work.
        ResultKt.throwOnFailure(outcome);
        WatchFaceItemLiveData watchFaceItemLiveData = (WatchFaceItemLiveData) this.fragment.watchfaceLiveData.getValue();
        // A null value skips registration. LiveData requires observeForever to be called on the
        // main thread.
        if (watchFaceItemLiveData != null) {
            watchFaceItemLiveData.observeForever(this.fragment.watchfaceObserver);
        }
        return Unit.INSTANCE;
    }
}
