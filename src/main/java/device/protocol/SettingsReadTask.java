/*
 * When invoked, produces a TaskPackage with an empty payload carrying the key of the
 * SleepPacketHandler passed in, which links the package to that handler.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class SettingsReadTask extends Lambda implements Function0 {
   public final SleepPacketHandler settings;

   @Override
   public Object invoke() {
      return new TaskPackage(new Pair<>("", ""), true, new byte[]{}, this.settings.getKey());
   }

   public SettingsReadTask(SleepPacketHandler settings) {
      super(0);
      this.settings = settings;
   }
}
