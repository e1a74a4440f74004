/*
 * Each invoke builds a TaskPackage with an empty payload and the flag true, tagged with the key of
 * the AckResponseHandler2 it was given.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class BoolAckRequest extends Lambda implements Function0 {
   public final AckResponseHandler2 handler;

   public BoolAckRequest(AckResponseHandler2 handler) {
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
