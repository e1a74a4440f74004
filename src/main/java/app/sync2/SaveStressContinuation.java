package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {470},
   m = "saveStress"
)
public final class SaveStressContinuation extends vm.c_2 {

    public SaveDataToServer saver;
    public Object lastResult;
    public int stateFlags;
    public final SaveDataToServer owner;

    public SaveStressContinuation(SaveDataToServer owner, tm.d_2<? super SaveStressContinuation> continuation) {
      super((tm.d_2) continuation);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      lastResult = result;
      // Sets the top bit of stateFlags before re-entry, which Kotlin's suspend convention reads as
      // a resumption.
      stateFlags |= Integer.MIN_VALUE;
      return SaveDataToServer.syncStressRecords(this.owner, this);
   }
}
