/*
 * Sends a one-byte on/off setting to the connected device, then posts a DispatchRunnable bound to
 * this command to the main looper 200 ms later. The caller sets enabled before execute, and this
 * class waits for no reply from the device.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.ui.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanSettingCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<Boolean> callback;
   public boolean enabled;

   public BooleanSettingCommand(DataCallback<Boolean> dataCallback) {
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         // true becomes payload byte 1 and false becomes 0, sent under packet code 24.
         int value = this.enabled ? 1 : 0;
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(24, new byte[]{(byte) value}));
      }

      // This is posted even when there is no connection, so the follow-up still runs after 200 ms
      // whether or not anything was written.
      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 25), 200L);
   }
}
