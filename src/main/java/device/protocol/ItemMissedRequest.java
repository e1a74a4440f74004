package device.protocol;

import app.watch.TaskPackage;
import an.a_2;
import bn.j_2;
import qm.g_2;

public final class ItemMissedRequest extends j_2 implements a_2 {
   public final byte item;
   public final StepsDataHandler steps;

   public ItemMissedRequest(byte item, StepsDataHandler steps) {
      super(0);
      this.item = item;
      this.steps = steps;
   }

   @Override
   public Object d() {
      g_2 uuid = new g_2<>("", "");
      byte[] data = new byte[]{8, 5, 3, this.item};
      return new TaskPackage(uuid, false, data, this.steps.getKey());
   }
}
