/*
 * Each invoke builds a TaskPackage with an empty payload and the flag true, tied to the
 * StepsDataHandler that gathers the packets.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class StepsRequest extends Lambda implements Function0 {
   public final StepsDataHandler handler;

   public StepsRequest(StepsDataHandler handler) {
      super(0);
      this.handler = handler;
   }

   @Override
   public Object invoke() {
      Pair uuid = new Pair<>("", "");
      byte[] data = new byte[]{};
      return new TaskPackage(uuid, true, data, this.handler.getKey());
   }
}
