/*
 * Turns a reply into a Boolean result for the callback. parse checks the header and then reports
 * whether byte 2 is zero, and execute is the failure path that posts false.
 */
package device.protocol;

import app.watch.Result;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

public final class BoolPayloadHandler implements KeyedCommand {
   public final UUID key = UUID.randomUUID();
   public ResultListener<Boolean> callback;

   public BoolPayloadHandler() {
      super();
   }

   @Override
   public UUID getKey() {
      return this.key;
   }

   public ResultCode parse(byte[] value) {
      ResultCode result;
      // Passes unless a present first byte differs from 10 or a present second byte differs from
      // 1, so empty or one-byte arrays get through to the length check.
      if (value.length != 0 && value[0] != 10 || value.length > 1 && value[1] != 1) {
         result = ResultCode.INCOMPATIBLE;
      } else {
         // The array is too short to carry byte 2, so failure is posted through execute, yet
         // COMPLETED is still returned.
         if (value.length < 3) {
            this.execute();
         } else if (this.callback != null) {
            ResultListener<Boolean> listener = this.callback;
            boolean isZero;
            // Byte 2 is read unsigned. For example, {10, 1, 0} yields Status2(true) and {10, 1, 7}
            // yields Status2(false).
            if ((value[2] & 255) == 0) {
               isZero = true;
            } else {
               isZero = false;
            }

            listener.onResult(new Result.Status2<>(isZero, null));
         }

         result = ResultCode.COMPLETED;
      }

      return result;
   }

   @Override
   public void execute() {
      if (this.callback != null) {
         ResultListener listener = this.callback;
         boolean success = false;
         TextUtils2.postResult(success, null, listener);
      }

   }
}
