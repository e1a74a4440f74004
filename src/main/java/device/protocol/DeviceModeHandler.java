package device.protocol;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.OtaStatusModel;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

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

   @Override
   public UUID getKey() {
      return this.key;
   }
}
