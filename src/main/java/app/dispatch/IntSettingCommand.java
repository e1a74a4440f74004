/*
 * Sends the int held in level to the device as packet code 22, with the payload produced by
 * TokenAuthenticator.toBigEndianInt. It then posts a DispatchRunnable for this command to the main
 * looper after 200 ms. The caller sets level before execute.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.auth.TokenAuthenticator;
import app.bluetooth.Connection;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.ui.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class IntSettingCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<Boolean> callback;
   /**
    * Defaults to 0, so a command whose level is never assigned sends 0.
    */
   public int level;

   public IntSettingCommand(DataCallback<Boolean> dataCallback) {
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
         int value = this.level;
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(22, TokenAuthenticator.toBigEndianInt(value)));
      }

      // This is posted even when no connection was found and nothing was written.
      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 26), 200L);
   }
}
