/*
 * Shared singleton whose invoke builds a TaskPackage with an empty payload, the flag false and a
 * null key, so it is tied to no handler. StepsDataHandler sends it after a finished transfer.
 */
package device.protocol;

import app.watch.TaskPackage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class EmptyBytesRequest extends Lambda implements Function0 {
   public static final EmptyBytesRequest INSTANCE = new EmptyBytesRequest();

   public EmptyBytesRequest() {
      super(0);
   }

   @Override
   public Object invoke() {
      Pair uuid = new Pair<>("", "");
      byte[] data = new byte[]{};
      return new TaskPackage(uuid, false, data, null);
   }
}
