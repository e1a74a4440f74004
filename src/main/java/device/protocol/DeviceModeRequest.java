/*
 * Each invoke builds a TaskPackage with the two-byte payload {1, 1} and the flag true, tagged with
 * the key of the DeviceModeHandler it holds.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class DeviceModeRequest extends Lambda implements Function0 {
   public final DeviceModeHandler handler;

   public DeviceModeRequest(DeviceModeHandler handler) {
      super(0);
      this.handler = handler;
   }

   @Override
   public Object invoke() {
      Pair uuid = new Pair<>("", "");
      byte command = 1;
      byte subCommand = 1;
      return new TaskPackage(uuid, true, new byte[]{command, subCommand}, handler.getKey());
   }
}
