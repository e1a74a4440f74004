/*
 * When invoked, packages the fixed two-byte command {2, 48} in a TaskPackage, together with the
 * key of the AlarmPacketHandler it was built with.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class RequestTask extends Lambda implements Function0 {
   public final AlarmPacketHandler settings;

   @Override
   public Object invoke() {
      return new TaskPackage(new Pair<>("", ""), true, new byte[]{2, 48}, this.settings.getKey());
   }

   public RequestTask(AlarmPacketHandler settings) {
      super(0);
      this.settings = settings;
   }
}
