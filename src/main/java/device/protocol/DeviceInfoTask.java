/*
 * When invoked, builds a TaskPackage with an empty payload and the key of the ModeResponseHandler
 * given at construction, which ties the package to that handler.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class DeviceInfoTask extends Lambda implements Function0 {
   public final ModeResponseHandler settings;

   @Override
   public Object invoke() {
      return new TaskPackage(new Pair<>("", ""), true, new byte[]{}, this.settings.getKey());
   }

   public DeviceInfoTask(ModeResponseHandler settings) {
      super(0);
      this.settings = settings;
   }
}
