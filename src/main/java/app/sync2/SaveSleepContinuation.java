package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {567},
   m = "saveSleep"
)
public final class SaveSleepContinuation extends vm.c_2 {
   public SaveDataToServer receiver;
   public Object result;
   public int label;
   public final SaveDataToServer saveDataToServer;

   public SaveSleepContinuation(SaveDataToServer saveDataToServer, tm.d_2<? super SaveSleepContinuation> completion) {
      super((tm.d_2)completion);
      this.saveDataToServer = saveDataToServer;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // Sets the top bit so the re-entered method treats this as a resumption.
      this.label |= Integer.MIN_VALUE;
      return SaveDataToServer.syncStress(this.saveDataToServer, this);
   }
}
