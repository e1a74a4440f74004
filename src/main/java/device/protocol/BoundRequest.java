package device.protocol;

import app.watch.TaskPackage;

public final class BoundRequest extends bn.j_2 implements an.a_2 {
   public final bn.u_2<byte[]> payload;
   public final BoundStatusParser parser;

   public BoundRequest(bn.u_2<byte[]> payload, BoundStatusParser parser) {
      super(0);
      this.payload = payload;
      this.parser = parser;
   }

   /**
    * the bytes sent are read from the payload holder when d() runs, not when the request is built
    */
   @Override
   public final Object d() {
      byte[] bytes = this.payload.z;
      BoundStatusParser parser = this.parser;
      return new TaskPackage(new qm.g_2<>("00000af0-0000-1000-8000-00805f9b34fb", "00000af6-0000-1000-8000-00805f9b34fb"), true, bytes, parser.key);
   }
}
