/*
 * Resumable state for the steps-storing suspend call. Each resume saves the incoming result, flags
 * the label and re-enters FitDataStore.storeSteps with this object as the continuation.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveGFitDataToServer",
   f = "SaveGFitDataToServer.kt",
   l = {121},
   m = "insertSteps"
)
public final class InsertStepsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FitDataStore receiver;
   public Object result;
   public int label;
   public final FitDataStore fitDataStore;

   public InsertStepsContinuation(FitDataStore fitDataStore, kotlin.coroutines.Continuation<? super InsertStepsContinuation> completion) {
      super((kotlin.coroutines.Continuation)completion);
      this.fitDataStore = fitDataStore;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as a resumption, so storeSteps reads its state from
      // this object instead of starting fresh.
      this.label |= Integer.MIN_VALUE;
      return FitDataStore.storeSteps(this.fitDataStore, null, null, this);
   }
}
