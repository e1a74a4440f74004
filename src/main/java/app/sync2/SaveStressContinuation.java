/*
 * Resume point for a SaveDataToServer suspend function: it stores the resumed result and re-enters
 * SaveDataToServer.syncStressRecords with the owner and itself.
 */
package app.sync2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {470},
   m = "saveStress"
)
public final class SaveStressContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public SaveDataToServer saver;
    public Object lastResult;
    public int stateFlags;
    public final SaveDataToServer owner;

    public SaveStressContinuation(SaveDataToServer owner, kotlin.coroutines.Continuation<? super SaveStressContinuation> continuation) {
      super((kotlin.coroutines.Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      lastResult = result;
      // Sets the sign bit of stateFlags without touching the lower bits, before re-entering.
      stateFlags |= Integer.MIN_VALUE;
      return SaveDataToServer.syncStressRecords(this.owner, this);
   }
}
