package device.protocol;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class DeviceInfoTask extends j_2 implements a_2 {
   public final ModeResponseHandler settings;

   @Override
   public Object d() {
      return new TaskPackage(new g_2<>("", ""), true, new byte[]{}, this.settings.getKey());
   }

   public DeviceInfoTask(ModeResponseHandler settings) {
      super(0);
      this.settings = settings;
   }
}
