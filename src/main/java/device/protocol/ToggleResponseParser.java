/*
 * Parses the reply to a mode switch; its header 0xD1, 5 matches the bytes ModeSwitchRequest sends.
 * Another header is INCOMPATIBLE, and fewer than three bytes posts false and returns
 * INVALID_DATA_LENGTH. Otherwise byte 2 decides the Status2 sent to the listener before COMPLETED
 * is returned. execute posts false with no value.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.WatchCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class ToggleResponseParser implements KeyedCommand {
   public ResultListener<WatchCommand> callback;
   public final UUID key = UUID.randomUUID();

   public final ResultCode parsePacket(byte[] bytes) {
      ResultCode result;
      // -47 is 0xD1 as a signed byte; header bytes are compared only when present, so a packet of
      // zero or one byte falls through to the length check.
      if (bytes.length != 0 && bytes[0] != -47 || bytes.length > 1 && bytes[1] != 5) {
         result = ResultCode.INCOMPATIBLE;
      } else if (bytes.length < 3) {
         ResultListener<WatchCommand> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         ResultListener<WatchCommand> listener;
         Result<WatchCommand> toggleResult;
         // Byte 2 equal to 0 gives a Status2 with true; any other value, such as 1, gives false.
         if ((bytes[2] & 0xff) == 0) {
            listener = this.callback;
            if (listener != null) {
               toggleResult = new Result.Status2<>(true, null);
               listener.onResult(toggleResult);
            }
         } else {
            listener = this.callback;
            if (listener != null) {
               toggleResult = new Result.Status2<>(false, null);
               listener.onResult(toggleResult);
            }
         }

         result = ResultCode.COMPLETED;
      }

      return result;
   }

   @Override
   public final UUID getKey() {
      return this.key;
   }

   @Override
   public final void execute() {
      ResultListener<WatchCommand> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }
}
