package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.DailyOptimizerHelper",
   f = "DailyOptimizerHelper.kt",
   l = {128, 150},
   m = "processHeartRate"
)
public final class ProcessHeartRateContinuation extends vm.c_2 {
   public Object spilledFirst;
   public Object spilledSecond;
   public Object spilledThird;
   public Object spilledFourth;
   public Object lastResult;
   public int stateFlags;
   public final DailyOptimizerHelper owner;

   public ProcessHeartRateContinuation(DailyOptimizerHelper owner, tm.d_2<? super ProcessHeartRateContinuation> continuation) {
      super((tm.d_2) continuation);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.lastResult = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return DailyOptimizerHelper.processHeartRate(this.owner, null, null, this);
   }
}
