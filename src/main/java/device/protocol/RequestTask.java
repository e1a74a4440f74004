package device.protocol;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class RequestTask extends j_2 implements a_2 {
   public final AlarmPacketHandler settings;

   @Override
   public Object d() {
      return new TaskPackage(new g_2<>("", ""), true, new byte[]{2, 48}, this.settings.getKey());
   }

   public RequestTask(AlarmPacketHandler settings) {
      super(0);
      this.settings = settings;
   }
}
