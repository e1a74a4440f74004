/*
 * Requests the favourite-contacts configuration from the device under a timer. execute starts the
 * timer, registers timeoutTask2 as the sender's contacts callback, then writes packet code -14
 * with payload byte 0. If the timer fires first, onTimeout passes false and the callback to
 * Builders.emitFlag and removes the command from the manager by its UUID.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.callback.CallbackAdapter;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.FavouriteContactsConfig;

public final class FavouriteContactsCommand extends TimedCommand implements DafitCommand {
   public DataCallback<FavouriteContactsConfig> callback;
   public final CallbackAdapter timeoutTask2;
   public final UUID uuid;

   public FavouriteContactsCommand(DataCallback<FavouriteContactsConfig> dataCallback) {
      // Passes an explicit 5000L to TimedCommand, whereas ConfigCommand and DeviceInfoCommand use
      // the one-argument super(0).
      super(5000L, 0);
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.timeoutTask2 = new CallbackAdapter(this, 28);
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      this.start();
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         CallbackAdapter task = this.timeoutTask2;
         MessageSender sender = (MessageSender) connection;
         // The callback is set before the request is written, so the reply finds it in place.
         sender.state.contactsCallback = task;
         sender.writeBytes(ParcelUtils.buildPacket(-14, new byte[]{0}));
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // The order is report first, then unregister from the manager by UUID.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
