/*
 * Parses the reply to the bound-status request and reports a BindState to the listener.
 * parsePacket first rejects packets whose header is not 4, 3. It then treats anything shorter than
 * three bytes as a length error, and otherwise maps byte 2 to a state and returns COMPLETED.
 * execute, like the failure paths, posts false with no value, and every report is skipped while
 * callback is null.
 */
package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.BindState;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class BoundStatusParser implements KeyedCommand {
   public ResultListener<BindState> callback;
   public final UUID key = UUID.randomUUID();

   public final ResultCode parsePacket(byte[] bytes) {
      ResultCode result;
      // A header byte is compared only if it exists, so packets of zero or one byte pass this test
      // and end in the length check below.
      if (bytes.length != 0 && bytes[0] != 4 || bytes.length > 1 && bytes[1] != 3) {
         result = ResultCode.INCOMPATIBLE;
      } else if (bytes.length < 3) {
         ResultListener<BindState> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         // Byte 2 is read unsigned: 0 is BOUNDED, 1 UN_BOUNDED and 2 RE_BOUND_REQUIRED. Any other
         // value, such as 3 or 255, gives a Status2 with false, yet the packet still counts as
         // COMPLETED.
         int state = bytes[2] & 0xff;
         Result<BindState> bindResult;
         if (state != 0) {
            if (state != 1) {
               if (state != 2) {
                  ResultListener<BindState> listener = this.callback;
                  if (listener != null) {
                     bindResult = new Result.Status2<>(false, null);
                     listener.onResult(bindResult);
                  }
               } else {
                  ResultListener<BindState> listener = this.callback;
                  if (listener != null) {
                     bindResult = new Result.Success<>(BindState.RE_BOUND_REQUIRED);
                     listener.onResult(bindResult);
                  }
               }
            } else {
               ResultListener<BindState> listener = this.callback;
               if (listener != null) {
                  bindResult = new Result.Success<>(BindState.UN_BOUNDED);
                  listener.onResult(bindResult);
               }
            }
         } else {
            ResultListener<BindState> listener = this.callback;
            if (listener != null) {
               bindResult = new Result.Success<>(BindState.BOUNDED);
               listener.onResult(bindResult);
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
      ResultListener<BindState> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }
}
