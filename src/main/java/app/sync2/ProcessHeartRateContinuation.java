/*
 * Resume point for the processHeartRate suspend function: it keeps that function's saved locals
 * and last result between suspensions, and re-enters DailyOptimizerHelper.buildHeartRateMinutes
 * when resumed.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.DailyOptimizerHelper",
   f = "DailyOptimizerHelper.kt",
   l = {128, 150},
   m = "processHeartRate"
)
public final class ProcessHeartRateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object spilledFirst;
   public Object spilledSecond;
   public Object spilledThird;
   public Object spilledFourth;
   public Object lastResult;
   public int stateFlags;
   public final DailyOptimizerHelper owner;

   public ProcessHeartRateContinuation(DailyOptimizerHelper owner, kotlin.coroutines.Continuation<? super ProcessHeartRateContinuation> continuation) {
      super((kotlin.coroutines.Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Sets the sign bit of stateFlags and keeps the lower bits, then re-enters with null for the
      // two middle arguments and with this object as the continuation.
      this.stateFlags |= Integer.MIN_VALUE;
      return DailyOptimizerHelper.buildHeartRateMinutes(this.owner, null, null, this);
   }
}
