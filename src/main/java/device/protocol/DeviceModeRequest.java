package device.protocol;

import app.watch.TaskPackage;
import an.a_2;
import bn.j_2;
import qm.g_2;

public final class DeviceModeRequest extends j_2 implements a_2 {
   public final DeviceModeHandler handler;

   public DeviceModeRequest(DeviceModeHandler handler) {
      super(0);
      this.handler = handler;
   }

   @Override
   public Object d() {
      g_2 uuid = new g_2<>("", "");
      byte command = 1;
      byte subCommand = 1;
      return new TaskPackage(uuid, true, new byte[]{command, subCommand}, handler.getKey());
   }
}
