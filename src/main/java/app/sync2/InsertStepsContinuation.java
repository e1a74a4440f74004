package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.SaveGFitDataToServer",
   f = "SaveGFitDataToServer.kt",
   l = {121},
   m = "insertSteps"
)
public final class InsertStepsContinuation extends vm.c_2 {
   public FitDataStore receiver;
   public Object result;
   public int label;
   public final FitDataStore fitDataStore;

   public InsertStepsContinuation(FitDataStore fitDataStore, tm.d_2<? super InsertStepsContinuation> completion) {
      super((tm.d_2)completion);
      this.fitDataStore = fitDataStore;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // Sets the top bit so the re-entered method treats this as a resumption.
      this.label |= Integer.MIN_VALUE;
      return FitDataStore.storeSteps(this.fitDataStore, null, null, this);
   }
}
