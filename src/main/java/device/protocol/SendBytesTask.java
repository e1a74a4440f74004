/*
 * Wraps a caller-supplied payload in a TaskPackage with the key of the given AckPacketHandler. The
 * array is held by reference, so changes made to it before invoke are seen in the package.
 */
package device.protocol;

import kotlin.jvm.functions.Function0;
import app.watch.TaskPackage;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class SendBytesTask extends Lambda implements Function0 {
   public final byte[] payload;
   public final AckPacketHandler settings;

   @Override
   public Object invoke() {
      return new TaskPackage(new Pair<>("", ""), true, this.payload, this.settings.getKey());
   }

   public SendBytesTask(byte[] payload, AckPacketHandler settings) {
      super(0);
      this.payload = payload;
      this.settings = settings;
   }
}
