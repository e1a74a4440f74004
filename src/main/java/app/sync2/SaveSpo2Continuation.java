package app.sync2;

@vm.e_2(
   c = "caldabex.reflex.SaveDataToServer",
   f = "SaveDataToServer.kt",
   l = {483},
   m = "saveSpo2"
)
public final class SaveSpo2Continuation extends vm.c_2 {
   public SaveDataToServer receiver;
   public Object result;
   public int label;
   public final SaveDataToServer saveDataToServer;

   public SaveSpo2Continuation(SaveDataToServer saveDataToServer, tm.d_2<? super SaveSpo2Continuation> completion) {
      super((tm.d_2)completion);
      this.saveDataToServer = saveDataToServer;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // Sets the top bit so the re-entered method treats this as a resumption.
      this.label |= Integer.MIN_VALUE;
      return SaveDataToServer.syncFatigue(this.saveDataToServer, this);
   }
}
