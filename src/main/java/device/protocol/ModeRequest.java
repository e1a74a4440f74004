package device.protocol;

import app.watch.TaskPackage;

public final class ModeRequest extends bn.j_2 implements an.a_2 {
   public final ModeResponseParser parser;

   public ModeRequest(ModeResponseParser parser) {
      super(0);
      this.parser = parser;
   }

   /**
    * twelve bytes, 3, 53 and ten zeros; ModeResponseParser matches replies on the same first two
    * bytes
    */
   @Override
   public final Object d() {
      ModeResponseParser parser = this.parser;
      return new TaskPackage(new qm.g_2<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, new byte[]{3, 53, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, parser.key);
   }
}
