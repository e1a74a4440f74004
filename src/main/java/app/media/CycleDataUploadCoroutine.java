/*
 * Wraps a single call to PeriodCycleHelper.fetchAverages in a suspend lambda so it can be launched
 * as a coroutine. The constructor captures the context and listener. create copies them into a
 * fresh instance bound to a new continuation, and invoke runs that instance's invokeSuspend
 * directly. The body has no suspension point, so it finishes in one step and returns Unit.
 */
package app.media;

import android.content.Context;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "caldabex.reflex.utils.MyCycleDataHelper$updateMyCycleDataToServer$1$1",
   f = "MyCycleDataHelper.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CycleDataUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context $appContext;
   public final PeriodCycleHelper.CycleSyncListener it;

   public CycleDataUploadCoroutine(Context context, PeriodCycleHelper.CycleSyncListener listener, Continuation completion) {
      super(2, completion);
      this.$appContext = context;
      this.it = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the failure if the coroutine was resumed with one, so fetchAverages does not run
      // after an error.
      ResultKt.throwOnFailure(result);
      PeriodCycleHelper.fetchAverages(this.$appContext, this.it);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new CycleDataUploadCoroutine(this.$appContext, this.it, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CycleDataUploadCoroutine)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
