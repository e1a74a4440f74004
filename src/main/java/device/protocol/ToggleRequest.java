package device.protocol;

import app.watch.TaskPackage;
import an.a_2;
import bn.j_2;
import qm.g_2;

public final class ToggleRequest extends j_2 implements a_2 {
   public final byte[] payload;
   public final ToggleResponseHandler handler;

   public ToggleRequest(byte[] payload, ToggleResponseHandler handler) {
      super(0);
      this.payload = payload;
      this.handler = handler;
   }

   @Override
   public Object d() {
      g_2 uuid = new g_2<>("", "");
      byte[] data = this.payload;
      return new TaskPackage(uuid, true, data, this.handler.getKey());
   }
}
