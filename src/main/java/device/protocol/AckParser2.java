/*
 * Returns COMPLETED for a reply starting 3, 36 and INCOMPATIBLE for anything else; execute does
 * nothing.
 */
package device.protocol;

import java.util.UUID;

import app.watch.KeyedCommand;
import app.watch.ResultCode;

public final class AckParser2 implements KeyedCommand {
   public final UUID key = UUID.randomUUID();

   public final ResultCode parsePacket(byte[] bytes) {
      ResultCode result;
      // A byte is compared only if it exists, so an empty packet also counts as complete.
      if ((bytes.length == 0 || bytes[0] == 3) && (bytes.length <= 1 || bytes[1] == 36)) {
         result = ResultCode.COMPLETED;
      } else {
         result = ResultCode.INCOMPATIBLE;
      }

      return result;
   }

   @Override
   public final UUID getKey() {
      return this.key;
   }

   @Override
   public final void execute() {
   }
}
