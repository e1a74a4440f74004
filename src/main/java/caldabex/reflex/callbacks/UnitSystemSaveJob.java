/*
 * Coroutine body that sends the stored user info and the current units preference through the
 * dashboard view model's updateUser, but only while a network connection is present. The call's
 * result is observed with the activity as lifecycle owner. When offline, the job ends without
 * saving or queuing anything, so nothing in this class retries the update later.
 */
package caldabex.reflex.callbacks;

import app.chart.ChartStyler;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.sync2.AppHelpersKt;
import app.viewmodel.UserInfoViewModel;

import caldabex.reflex.activity.DashboardActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "caldabex.reflex.activity.DashboardActivity$saveUnitSystemData$1",
   f = "DashboardActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UnitSystemSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DashboardActivity activity;

   @Override
   public final Object invokeSuspend(Object $result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ChartStyler.throwIfFailure($result);
      // The connection is checked once, when the body runs; a connection lost afterwards is not
      // rechecked here.
      if (AppHelpersKt.isNetworkConnected(this.activity)) {
         this.activity.getDashboardDataViewModel().updateUser(SecurePrefs.INSTANCE.getUserInfo(), ReflexPreferences.INSTANCE.isUnitsPreference()).observe(this.activity, ReflexEventObserver.CONNECTION_EVENT);
      }

      return Unit.INSTANCE;
   }

   public UnitSystemSaveJob(DashboardActivity activity, Continuation<? super UnitSystemSaveJob> completion) {
      super(2, (Continuation)completion);
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new UnitSystemSaveJob(this.activity, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke builds a fresh job and runs its body directly, so the update request is made before
      // invoke returns Unit.
      UnitSystemSaveJob job = new UnitSystemSaveJob(this.activity, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }
}
