/*
 * Holds the suspended state of the temperature-storing call. On resume it records the result,
 * marks the label and calls FitDataStore.storeTemperature again, passing itself as the
 * continuation.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveGFitDataToServer",
   f = "SaveGFitDataToServer.kt",
   l = {174},
   m = "insertTemperature"
)
public final class InsertTemperatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FitDataStore receiver;
   public Object result;
   public int label;
   public final FitDataStore fitDataStore;

   public InsertTemperatureContinuation(FitDataStore fitDataStore, kotlin.coroutines.Continuation<? super InsertTemperatureContinuation> completion) {
      super((kotlin.coroutines.Continuation)completion);
      this.fitDataStore = fitDataStore;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label tells storeTemperature that this is a resumed call whose state lives
      // here, not a new invocation.
      this.label |= Integer.MIN_VALUE;
      return FitDataStore.storeTemperature(this.fitDataStore, null, null, this);
   }
}
