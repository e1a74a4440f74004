package device.protocol;

import app.watch.TaskPackage;
import an.a_2;
import bn.j_2;
import qm.g_2;

public final class SettingsReadTask extends j_2 implements a_2 {
   public final SleepPacketHandler settings;

   @Override
   public Object d() {
      return new TaskPackage(new g_2<>("", ""), true, new byte[]{}, this.settings.getKey());
   }

   public SettingsReadTask(SleepPacketHandler settings) {
      super(0);
      this.settings = settings;
   }
}
