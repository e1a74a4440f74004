/*
 * Decodes a device reply into a Binding for the callback. parse first checks two header bytes,
 * then requires at least four bytes, and finally branches on the status in byte 2, using byte 3 as
 * the value. execute only posts false.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.Binding;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class ModeResponseHandler implements KeyedCommand {
   public ResultListener<Binding> callback;
   public final UUID key = UUID.randomUUID();

   public ResultCode parse(byte[] data) {
      ResultCode code;
      // An empty array passes this check, then fails the length test below and returns
      // INVALID_DATA_LENGTH.
      if (data.length != 0 && data[0] != 4 || data.length > 1 && data[1] != 1) {
         code = ResultCode.INCOMPATIBLE;
      } else if (data.length < 4) {
         ResultListener<Binding> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         code = ResultCode.INVALID_DATA_LENGTH;
      } else {
         // Status 0 gives a Success whose flag is whether byte 3 is non-zero, and status 2 always
         // gives a false flag. Status 1 or any other value gives Status2(false), and every case
         // returns COMPLETED. Example: [4, 1, 0, 5] yields R3Binding(true, 5), while [4, 1, 2, 5]
         // yields R3Binding(false, 5).
         int status = data[2] & 255;
         ResultListener listener;
         if (status == 0) {
            listener = this.callback;
            if ((data[3] & 255) == 0) {
               if (listener != null) {
                  listener.onResult(new Result.Success<>(new Binding.R3Binding(false, data[3] & 255)));
               }
            } else if (listener != null) {
               listener.onResult(new Result.Success<>(new Binding.R3Binding(true, data[3] & 255)));
            }
         } else if (status == 1) {
            listener = this.callback;
            if (listener != null) {
               listener.onResult(new Result.Status2<>(false, null));
            }
         } else if (status == 2) {
            listener = this.callback;
            if (listener != null) {
               listener.onResult(new Result.Success<>(new Binding.R3Binding(false, data[3] & 255)));
            }
         } else {
            listener = this.callback;
            if (listener != null) {
               listener.onResult(new Result.Status2<>(false, null));
            }
         }

         code = ResultCode.COMPLETED;
      }

      return code;
   }

   @Override
   public void execute() {
      ResultListener<Binding> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }

   @Override
   public UUID getKey() {
      return this.key;
   }

}
