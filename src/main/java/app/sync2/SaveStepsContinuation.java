/*
 * Resume point for a SaveDataToServer suspend function: it stores the resumed result and re-enters
 * SaveDataToServer.syncSpo2 with the owner and itself.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {580},
   m = "saveSteps"
)
public final class SaveStepsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public SaveDataToServer saver;
    public Object lastResult;
    public int stateFlags;
    public final SaveDataToServer owner;

    public SaveStepsContinuation(SaveDataToServer owner, kotlin.coroutines.Continuation<? super SaveStepsContinuation> continuation) {
      super((kotlin.coroutines.Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      lastResult = result;
      // The sign bit is set on stateFlags while the lower bits are kept, before re-entering.
      stateFlags |= Integer.MIN_VALUE;
      return SaveDataToServer.syncSpo2(this.owner, this);
   }
}
