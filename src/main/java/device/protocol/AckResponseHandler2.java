/*
 * Parses a reply keyed by a random UUID. parse checks two header bytes and hands
 * Result.Success(TRUE) to the callback, while execute reports false through TextUtils2.postResult.
 */
package device.protocol;

import app.watch.Result;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

public final class AckResponseHandler2 implements KeyedCommand {
   public final UUID key = UUID.randomUUID();
   public ResultListener<Boolean> callback;

   public AckResponseHandler2() {
      super();
   }

   @Override
   public UUID getKey() {
      return this.key;
   }

   @Override
   public void execute() {
      if (this.callback != null) {
         ResultListener listener = this.callback;
         boolean success = false;
         TextUtils2.postResult(success, null, listener);
      }

   }

   public ResultCode parse(byte[] value) {
      ResultCode result;
      // An array is rejected only when its first byte is present and not 8, or its second byte is
      // present and not 2. An empty array passes and counts as success. A rejected array leaves
      // the callback untouched.
      if (value.length != 0 && value[0] != 8 || value.length > 1 && value[1] != 2) {
         result = ResultCode.INCOMPATIBLE;
      } else {
         if (this.callback != null) {
            ResultListener<Boolean> listener = this.callback;
            listener.onResult(new Result.Success<>(Boolean.TRUE));
         }

         result = ResultCode.COMPLETED;
      }

      return result;
   }
}
