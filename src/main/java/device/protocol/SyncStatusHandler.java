/*
 * Checks a device reply and reports one flag to the callback as Status2. parse validates the
 * header bytes, requires three bytes and sends true only when byte 2 is zero, while execute posts
 * false without reading a reply.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.WatchCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class SyncStatusHandler implements KeyedCommand {
   public ResultListener<WatchCommand> callback;
   public final UUID key = UUID.randomUUID();

   @Override
   public void execute() {
      ResultListener<WatchCommand> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }
   }

   public ResultCode parse(byte[] data) {
      // An empty array fails here and returns INCOMPATIBLE. [-47] alone passes this check but then
      // fails the length test.
      if (data.length != 0 && data[0] == -47 && (data.length <= 1 || data[1] == 1)) {
         if (data.length < 3) {
            ResultListener<WatchCommand> listener = this.callback;
            if (listener != null) {
               TextUtils2.postResult(false, null, listener);
            }

            return ResultCode.INVALID_DATA_LENGTH;
         } else {
            ResultListener listener;
            Result.Status2 status;
            // [-47, 1, 0] gives Status2(true) and [-47, 1, 5] gives Status2(false); both return
            // COMPLETED.
            if ((data[2] & 255) == 0) {
               listener = this.callback;
               if (listener != null) {
                  status = new Result.Status2<>(true, null);
                  listener.onResult(status);
               }
            } else {
               listener = this.callback;
               if (listener != null) {
                  status = new Result.Status2<>(false, null);
                  listener.onResult(status);
               }
            }

            return ResultCode.COMPLETED;
         }
      } else {
         return ResultCode.INCOMPATIBLE;
      }
   }

   @Override
   public UUID getKey() {
      return this.key;
   }
}
