/*
 * Coroutine body that hands period-tracking data for the cycle dashboard to PeriodCycleHelper.
 * invoke builds a fresh instance through create with the same fragment, items and model, then runs
 * invokeSuspend once with Unit. invokeSuspend first passes its incoming result to
 * ChartStyler.throwIfFailure. If the fragment still has a Context, it then calls
 * updatePeriodTracking with the first item's id as a string, the model and the fragment's cycle
 * listener. It finishes without suspending and returns Unit.
 */
package app.callbacks;

import android.content.Context;

import app.chart.ChartStyler;
import app.media.PeriodCycleHelper;
import api.request.CycleDay;

import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import caldabex.reflex.fragment.MyCycleDashBoardFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.fragment.MyCycleDashBoardFragment$editResultLauncher$1$3", f = "MyCycleDashBoardFragment.kt", l = {}, m = "invokeSuspend")
public final class PeriodSaveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final MyCycleDashBoardFragment fragment;
    public final List<CycleDay> items;
    public final SaveAndUpdatePeriodTrackingModel model;

    public PeriodSaveCoroutine(MyCycleDashBoardFragment fragment, List<CycleDay> items, SaveAndUpdatePeriodTrackingModel model, Continuation<? super PeriodSaveCoroutine> continuation) {
        // Arity 2 matches the Function2 interface, which takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.items = items;
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument obj is ignored. Only the captured fragment, items and model are
        // passed to the new instance.
        return (Continuation<Unit>) (Continuation) new PeriodSaveCoroutine(this.fragment, this.items, this.model, (Continuation) continuation);
    }


    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PeriodSaveCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ChartStyler.throwIfFailure(obj);
        Context context = this.fragment.getContext();
        // A null Context, as when the fragment is not attached, skips the update without any
        // report.
        if (context != null) {
            List<CycleDay> list = this.items;
            SaveAndUpdatePeriodTrackingModel model = this.model;
            // items must be non-empty, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            PeriodCycleHelper.INSTANCE.updatePeriodTracking(context, String.valueOf(list.get(0).id), model, this.fragment.getMyCycleListener());
        }
        return Unit.INSTANCE;
    }
}
