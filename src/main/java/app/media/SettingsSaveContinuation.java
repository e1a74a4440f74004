/*
 * Sends an update for an existing cycle entry by calling PeriodCycleHelper.updatePeriodTracking
 * with the context, the entry's id as a string, the new tracking model and the sync listener.
 * SettingsSyncContinuation starts it only when the current cycle day already has an id, so the
 * update always refers to a stored record.
 */
package app.media;

import android.content.Context;
import api.request.CycleDay;
import app.chart.ChartStyler;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.utils.MyCycleDataHelper$myCycleSettingsCall$1$onDataReceived$1$1", f = "MyCycleDataHelper.kt", l = {}, m = "invokeSuspend")
public final class SettingsSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // Only its id is read.
    public final CycleDay day;
    public final SaveAndUpdatePeriodTrackingModel model;
    public final PeriodCycleHelper.CycleSyncListener listener;

    public SettingsSaveContinuation(Context context, CycleDay cycleDay, SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel, PeriodCycleHelper.CycleSyncListener cycleSyncListener, Continuation<? super SettingsSaveContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.day = cycleDay;
        this.model = saveAndUpdatePeriodTrackingModel;
        this.listener = cycleSyncListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SettingsSaveContinuation(this.context, this.day, this.model, this.listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsSaveContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        // String.valueOf turns the boxed id into text, so 57 becomes "57"; a null id would become
        // "null", but the caller only takes this path when the id is set.
        PeriodCycleHelper.INSTANCE.updatePeriodTracking(this.context, String.valueOf(day.id), this.model, this.listener);
        return Unit.INSTANCE;
    }
}
