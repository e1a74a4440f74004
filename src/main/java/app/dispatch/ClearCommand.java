/*
 * Writes a packet with code 97 and no payload to the connected device, then posts a
 * DispatchRunnable for this command to the main looper 200 ms later. There is no timer or reply
 * listener, so completion is left to the posted runnable.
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

public final class ClearCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<Boolean> callback;

   public ClearCommand(DataCallback<Boolean> dataCallback) {
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      // With no connection the write is skipped, but the delayed runnable below is still posted.
      if (connection != null) {
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(97, null));
      }

      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 14), 200L);
   }
}
