/*
 * Holds, as a coroutine body, the dialog update that follows a successful DND settings read: it
 * refreshes DndAlertDialog's labels and then hides its loading indicator. DndResultObserver builds
 * one with a null continuation and hands it to CommonUtils.startCoroutine with the dialog's store.
 * Both create and invoke build a fresh instance bound to the same dialog.
 */
package app.settings;

import app.chart.ChartStyler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.alert.DNDAlert$getDataFromBand$2$onResult$1", f = "DNDAlert.kt", l = {}, m = "invokeSuspend")
public final class DndDataSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DndAlertDialog presenter;

    public DndDataSuspendLambda(DndAlertDialog dndPresenter, Continuation<? super DndDataSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.presenter = dndPresenter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the presenter reference is carried over; each run gets its own instance tied to the
        // continuation passed in.
        return (Continuation<Unit>) (Continuation) new DndDataSuspendLambda(this.presenter, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a new instance and returns Unit. The body has no suspension
        // point, so it never returns the suspended marker.
        DndDataSuspendLambda dndDataSuspendLambda = new DndDataSuspendLambda(this.presenter, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dndDataSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is checked by ChartStyler.throwIfFailure before the dialog is touched,
        // so the two dialog calls only run after that check returns.
        ChartStyler.throwIfFailure(obj);
        this.presenter.refreshLabels();
        this.presenter.hideLoading();
        return Unit.INSTANCE;
    }
}
