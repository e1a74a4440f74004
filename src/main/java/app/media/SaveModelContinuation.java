/*
 * Forwards a prepared period-tracking model to PeriodCycleHelper.updatePeriodTracking along with
 * the context, a string and the sync listener. SaveCycleDataContinuation starts it with the record
 * id taken from the response headers as that string, so the update names the record that response
 * reported. A null model ends the coroutine without any call, and the listener is not notified.
 */
package app.media;

import android.content.Context;
import app.chart.ChartStyler;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.utils.MyCycleDataHelper$saveMyCycleDataToServer$1$1$1$3", f = "MyCycleDataHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveModelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // Holds the record id given by the caller; it reaches updatePeriodTracking as the second
    // argument.
    public final String action;
    public final PeriodCycleHelper.CycleSyncListener listener;
    public final SaveAndUpdatePeriodTrackingModel model;

    public SaveModelContinuation(SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel, Context context, String str, PeriodCycleHelper.CycleSyncListener cycleSyncListener, Continuation<? super SaveModelContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.model = saveAndUpdatePeriodTrackingModel;
        this.context = context;
        this.action = str;
        this.listener = cycleSyncListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveModelContinuation(this.model, this.context, this.action, this.listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveModelContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel = this.model;
        // Null when the caller had no second-stage model; then no update request is sent.
        if (saveAndUpdatePeriodTrackingModel != null) {
            PeriodCycleHelper.INSTANCE.updatePeriodTracking(this.context, this.action, saveAndUpdatePeriodTrackingModel, this.listener);
        }
        return Unit.INSTANCE;
    }
}
