/*
 * Checks a device reply against two header bytes: parse posts true to the callback and returns
 * COMPLETED on a match, while execute posts false without reading any reply.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class AckResponseHandler implements KeyedCommand {
   public ResultListener<Boolean> callback;
   public final UUID key = UUID.randomUUID();

   @Override
   public void execute() {
      ResultListener<Boolean> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }
   }

   public ResultCode parse(byte[] data) {
      ResultCode code;
      // An empty array or [3] passes, as does [3, 38]; [4] or [3, 1] returns INCOMPATIBLE and
      // posts nothing.
      if (data.length != 0 && data[0] != 3 || data.length > 1 && data[1] != 38) {
         code = ResultCode.INCOMPATIBLE;
      } else {
         ResultListener<Boolean> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(true, null, listener);
         }

         code = ResultCode.COMPLETED;
      }

      return code;
   }

   @Override
   public UUID getKey() {
      return this.key;
   }
}
