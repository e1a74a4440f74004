/*
 * Builds, when invoked, a four-byte command whose first three bytes are fixed at 8, 6, 3 and whose
 * last is the mode given at construction, tagged with the SleepPacketHandler's key.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class SetModeTask extends Lambda implements Function0 {
   public final byte mode;
   public final SleepPacketHandler settings;

   @Override
   public Object invoke() {
      return new TaskPackage(new Pair<>("", ""), true, new byte[]{8, 6, 3, this.mode}, this.settings.getKey());
   }

   public SetModeTask(byte mode, SleepPacketHandler settings) {
      super(0);
      this.mode = mode;
      this.settings = settings;
   }
}
