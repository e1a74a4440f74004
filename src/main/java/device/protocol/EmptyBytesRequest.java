package device.protocol;

import app.watch.TaskPackage;
import an.a_2;
import bn.j_2;
import qm.g_2;

public final class EmptyBytesRequest extends j_2 implements a_2 {
   public static final EmptyBytesRequest INSTANCE = new EmptyBytesRequest();

   public EmptyBytesRequest() {
      super(0);
   }

   @Override
   public Object d() {
      g_2 uuid = new g_2<>("", "");
      byte[] data = new byte[]{};
      return new TaskPackage(uuid, false, data, null);
   }
}
