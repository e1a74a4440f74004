package device.protocol;

import app.watch.TaskPackage;
import an.a_2;
import bn.j_2;
import qm.g_2;

public final class StepsRequest extends j_2 implements a_2 {
   public final StepsDataHandler handler;

   public StepsRequest(StepsDataHandler handler) {
      super(0);
      this.handler = handler;
   }

   @Override
   public Object d() {
      g_2 uuid = new g_2<>("", "");
      byte[] data = new byte[]{};
      return new TaskPackage(uuid, true, data, this.handler.getKey());
   }
}
