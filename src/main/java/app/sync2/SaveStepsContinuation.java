package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {580},
   m = "saveSteps"
)
public final class SaveStepsContinuation extends vm.c_2 {

    public SaveDataToServer saver;
    public Object lastResult;
    public int stateFlags;
    public final SaveDataToServer owner;

    public SaveStepsContinuation(SaveDataToServer owner, tm.d_2<? super SaveStepsContinuation> continuation) {
      super((tm.d_2) continuation);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      lastResult = result;
      // Sets the top bit of stateFlags before re-entry, which Kotlin's suspend convention reads as
      // a resumption.
      stateFlags |= Integer.MIN_VALUE;
      return SaveDataToServer.syncSpo2(this.owner, this);
   }
}
