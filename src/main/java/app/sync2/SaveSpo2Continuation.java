/*
 * Suspended state for the SpO2 save. Resuming stores the result, marks label as resumed and calls
 * SaveDataToServer.syncSpo2 again with this continuation.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {483},
   m = "saveSpo2"
)
public final class SaveSpo2Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public SaveDataToServer receiver;
   public Object result;
   public int label;
   public final SaveDataToServer saveDataToServer;

   public SaveSpo2Continuation(SaveDataToServer saveDataToServer, kotlin.coroutines.Continuation<? super SaveSpo2Continuation> completion) {
      super((kotlin.coroutines.Continuation)completion);
      this.saveDataToServer = saveDataToServer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set, syncSpo2 treats the call as a continuation of earlier work held
      // here rather than a new start.
      this.label |= Integer.MIN_VALUE;
      return SaveDataToServer.syncSpo2(this.saveDataToServer, this);
   }
}
