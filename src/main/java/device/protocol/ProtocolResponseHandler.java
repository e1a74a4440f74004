/*
 * Checks a two-byte reply header and reports the outcome through TextUtils2.postResult. A match
 * posts true, and execute posts false when the reply is too short. A wrong header is rejected
 * without notifying the callback.
 */
package device.protocol;

import app.core.model.DndSettings;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

public final class ProtocolResponseHandler implements KeyedCommand {
   public final UUID key = UUID.randomUUID();
   public ResultListener<DndSettings> callback;

   public ProtocolResponseHandler() {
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
      // Rejects only a present first byte other than 3 or a present second byte other than 0x29,
      // so an empty or one-byte array reaches the length check. For example, {3, 0x29} completes
      // with true, while {3} returns INVALID_DATA_LENGTH.
      if (value.length != 0 && value[0] != 3 || value.length > 1 && value[1] != '\u0029') {
         result = ResultCode.INCOMPATIBLE;
      } else if (value.length < 2) {
         // An empty answer, or one without its second byte, is no acknowledgement.
         this.execute();
         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         if (this.callback != null) {
            ResultListener listener = this.callback;
            boolean success = true;
            TextUtils2.postResult(success, null, listener);
         }

         result = ResultCode.COMPLETED;
      }

      return result;
   }
}
