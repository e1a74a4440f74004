/*
 * Coroutine body that, once resumed, saves two period-tracking models through PeriodCycleHelper in
 * "update" mode and passes along the fragment's cycle listener. invoke makes a new instance
 * through create with the same fragment and models, then runs invokeSuspend on it with Unit.
 * invokeSuspend has no resume label and finishes in one pass, always returning Unit.
 */
package app.callbacks;

import android.content.Context;

import app.chart.ChartStyler;
import app.media.PeriodCycleHelper;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import caldabex.reflex.fragment.MyCycleDashBoardFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that runs the period tracking "update" call with the two edited models.
 */
@DebugMetadata(
    c = "caldabex.reflex.fragment.MyCycleDashBoardFragment$editResultLauncher$1$2",
    f = "MyCycleDashBoardFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class PeriodUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final MyCycleDashBoardFragment fragment;

  public final SaveAndUpdatePeriodTrackingModel model;

  public final SaveAndUpdatePeriodTrackingModel secondModel;

  public PeriodUpdateCoroutine(MyCycleDashBoardFragment fragment, SaveAndUpdatePeriodTrackingModel model, 
      SaveAndUpdatePeriodTrackingModel secondModel, Continuation<? super PeriodUpdateCoroutine> continuation) {
    // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
    super(2, (Continuation) continuation);
    this.fragment = fragment;
    this.model = model;
    this.secondModel = secondModel;
  }

  @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new PeriodUpdateCoroutine(fragment, model, secondModel,
        (Continuation) continuation);
  }

  @Override  // kotlin.jvm.functions.Function2
  public final Object invoke(Object scope, Object continuation) {
    // The scope is cast to CoroutineScope only to make this call, and create does not use it.
    return ((PeriodUpdateCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object result) {
    // The resume result goes to ChartStyler.throwIfFailure before anything else runs.
    ChartStyler.throwIfFailure(result);
    Context context = fragment.getContext();
    // getContext is null when the fragment is not attached, and in that case the save is skipped
    // but Unit is still returned.
    if (context != null) {
      PeriodCycleHelper.INSTANCE.savePeriodTracking(context, "update", model, secondModel,
          fragment.getMyCycleListener());
    }
    return Unit.INSTANCE;
  }
}
