package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.OtaStatusModel;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import titan.core.bluetooth.OTAState;

/**
 * The command that waits for the band's reply to DeviceModeRequest (switch into update mode);
 * DeviceModeRequest tags its write with this handler's key, and the OTA steps register it with
 * WatchCommander and read the outcome through callback.
 */
public final class DeviceModeHandler implements KeyedCommand {
   public ResultListener<OtaStatusModel> callback;
   public final UUID key = UUID.randomUUID();

   /** Run with no reply to hand on: tells callback the mode switch failed. */
   @Override
   public void execute() {
      ResultListener<OtaStatusModel> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }
   }

   /**
    * The band's reply (1, 1, state): byte 2 is the OTAState it is in after the request (4 update
    * mode, 3 battery low, else the switch failed), handed on as an OtaStatus.
    */
   public ResultCode parse(byte[] bytes) {
      if (bytes.length < 2 || bytes[0] != 1 || bytes[1] != 1) {
         return ResultCode.INCOMPATIBLE;
      }
      ResultListener<OtaStatusModel> listener = this.callback;
      if (bytes.length < 3) {
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }
         return ResultCode.INVALID_DATA_LENGTH;
      }
      OTAState[] states = OTAState.values();
      OTAState state = (bytes[2] & 0xff) < states.length ? states[bytes[2] & 0xff] : OTAState.FAILED;
      if (listener != null) {
         listener.onResult(new Result.Success<>(new OtaStatus(state, state == OTAState.DFU_MODE)));
      }
      return ResultCode.COMPLETED;
   }

   @Override
   public UUID getKey() {
      return this.key;
   }
}
