/*
 * Parses the reply to the mode query; its header 3, 53 matches the bytes ModeRequest sends. A
 * packet with another header is INCOMPATIBLE, and one shorter than four bytes posts false and
 * returns INVALID_DATA_LENGTH. Any other packet is COMPLETED once byte 2 has been reported as a
 * FileTransferCheckModeCommand or a Status2 with false. execute posts false with no value.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.PaceMode;
import app.core.model.WatchCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class ModeResponseParser implements KeyedCommand {
   public ResultListener<WatchCommand> callback;
   public final UUID key = UUID.randomUUID();

   public final ResultCode parsePacket(byte[] bytes) {
      ResultCode result;
      // Header bytes are compared only when present, so packets of zero or one byte fall through
      // to the length check.
      if (bytes.length != 0 && bytes[0] != 3 || bytes.length > 1 && bytes[1] != 53) {
         result = ResultCode.INCOMPATIBLE;
      } else if (bytes.length < 4) {
         ResultListener<WatchCommand> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         ResultListener<WatchCommand> listener;
         Result<WatchCommand> modeResult;
         WatchCommand.FileTransferCheckModeCommand command;
         // Byte 2 is read unsigned: 1 is PaceMode.FAST and 2 is PaceMode.SLOW; any other value,
         // such as 0, gives a Status2 with false.
         if ((bytes[2] & 0xff) == 1) {
            listener = this.callback;
            if (listener != null) {
               command = new WatchCommand.FileTransferCheckModeCommand(PaceMode.FAST);
               modeResult = new Result.Success<>(command);
               listener.onResult(modeResult);
            }
         } else if ((bytes[2] & 0xff) == 2) {
            listener = this.callback;
            if (listener != null) {
               command = new WatchCommand.FileTransferCheckModeCommand(PaceMode.SLOW);
               modeResult = new Result.Success<>(command);
               listener.onResult(modeResult);
            }
         } else {
            listener = this.callback;
            if (listener != null) {
               modeResult = new Result.Status2<>(false, null);
               listener.onResult(modeResult);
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
