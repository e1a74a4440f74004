package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.SaveGFitDataToServer",
   f = "SaveGFitDataToServer.kt",
   l = {174},
   m = "insertTemperature"
)
public final class InsertTemperatureContinuation extends vm.c_2 {
   public FitDataStore receiver;
   public Object result;
   public int label;
   public final FitDataStore fitDataStore;

   public InsertTemperatureContinuation(FitDataStore fitDataStore, tm.d_2<? super InsertTemperatureContinuation> completion) {
      super((tm.d_2)completion);
      this.fitDataStore = fitDataStore;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // Sets the top bit so the re-entered method treats this as a resumption.
      this.label |= Integer.MIN_VALUE;
      return FitDataStore.storeTemperature(this.fitDataStore, null, null, this);
   }
}
