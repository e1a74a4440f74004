package device.protocol;

import an.a_2;
import app.watch.TaskPackage;
import bn.j_2;
import qm.g_2;

public final class SetModeTask extends j_2 implements a_2 {
   public final byte mode;
   public final SleepPacketHandler settings;

   @Override
   public Object d() {
      return new TaskPackage(new g_2<>("", ""), true, new byte[]{8, 6, 3, this.mode}, this.settings.getKey());
   }

   public SetModeTask(byte mode, SleepPacketHandler settings) {
      super(0);
      this.mode = mode;
      this.settings = settings;
   }
}
