/*
 * Continuation for the sleep-saving suspend call. On each resume it keeps the result, sets the
 * resumption flag on label, and calls SaveDataToServer.syncStress again with itself.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {567},
   m = "saveSleep"
)
public final class SaveSleepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public SaveDataToServer receiver;
   public Object result;
   public int label;
   public final SaveDataToServer saveDataToServer;

   public SaveSleepContinuation(SaveDataToServer saveDataToServer, kotlin.coroutines.Continuation<? super SaveSleepContinuation> completion) {
      super((kotlin.coroutines.Continuation)completion);
      this.saveDataToServer = saveDataToServer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit distinguishes this resumed call from a fresh one, so syncStress picks up its
      // saved state from this object.
      this.label |= Integer.MIN_VALUE;
      return SaveDataToServer.syncStress(this.saveDataToServer, this);
   }
}
