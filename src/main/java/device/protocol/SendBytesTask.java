package device.protocol;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class SendBytesTask extends j_2 implements a_2 {
   public final byte[] payload;
   public final AckPacketHandler settings;

   @Override
   public Object d() {
      return new TaskPackage(new g_2<>("", ""), true, this.payload, this.settings.getKey());
   }

   public SendBytesTask(byte[] payload, AckPacketHandler settings) {
      super(0);
      this.payload = payload;
      this.settings = settings;
   }
}
