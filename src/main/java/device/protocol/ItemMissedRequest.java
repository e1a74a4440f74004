/*
 * Asks again for one missing steps packet. invoke builds the four-byte payload {8, 5, 3, item}
 * with the flag false and the key of the StepsDataHandler that collects the packets.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class ItemMissedRequest extends Lambda implements Function0 {
   public final byte item;
   public final StepsDataHandler steps;

   public ItemMissedRequest(byte item, StepsDataHandler steps) {
      super(0);
      this.item = item;
      this.steps = steps;
   }

   @Override
   public Object invoke() {
      Pair uuid = new Pair<>("", "");
      byte[] data = new byte[]{8, 5, 3, this.item};
      return new TaskPackage(uuid, false, data, this.steps.getKey());
   }
}
